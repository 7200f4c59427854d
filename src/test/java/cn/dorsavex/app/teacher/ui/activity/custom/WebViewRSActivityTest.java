/*
 * Drives WebViewRSActivity, an article page with a header, built from a title, URL, id and type.
 * The test walks the lifecycle by hand so the loaded URL can be read before the screen is shown.
 * It then checks sharing from both the toolbar and the "bc" bridge, recommending to a class with
 * the id and type passed through, toasts, the session-lost ret, and back finishing the screen. A
 * second test starts it with an empty intent and expects a notice, then a clean close.
 * assertShares holds the share checks both entry points repeat.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.Recommend2ClsActivity;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.widget.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The article page with a header: its page, sharing, recommending and the page's calls to bc. */
@RunWith(RobolectricTestRunner.class)
public class WebViewRSActivityTest {

    @Test
    public void showsTheArticleSharesRecommendsAndGoesBack() throws Exception {
        Backend.startInProcess();
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putAndApply(context, "user_name", "13680000001");
        // The article URL is ARTICLE_DETAIL formatted with the id "art-1". The same id and type
        // "2" must come back in the recommend intent.
        String url = String.format(API.ARTICLE_DETAIL, "art-1");
        Intent start = new Intent(context, WebViewRSActivity.class)
                .putExtra("title", "春天").putExtra("url", url).putExtra("id", "art-1").putExtra("type", "2");
        // Only create() runs here. The URL is asserted before start, because once the screen is
        // shown the last loaded URL becomes the script call named below.
        ActivityController<WebViewRSActivity> screen = Robolectric.buildActivity(WebViewRSActivity.class, start).create();
        WebViewRSActivity web = screen.get();
        XWebView page = web.findViewById(R.id.custom_webview);
        // once shown, the screen tells the page's player to play (javascript:Music.EngPlay())
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The remaining lifecycle steps run in order after the URL check, bringing the screen to
        // visible.
        screen.start().postCreate(null).resume().visible();
        assertEquals("春天", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());

        Wait.click(web, R.id.toolbar_right_img);
        // The toolbar button and bc.share() must start ShareActivity with identical extras, so
        // both go through assertShares.
        assertShares(shadowOf(web).getNextStartedActivity(), url);
        WebViewRSActivity.JsInterface bc = (WebViewRSActivity.JsInterface) shadowOf(page).getJavascriptInterface("bc");
        bc.share();
        assertShares(shadowOf(web).getNextStartedActivity(), url);

        // recommend2cls forwards the id and type taken from the start intent unchanged.
        bc.recommend2cls();
        Intent recommend = shadowOf(web).getNextStartedActivity();
        assertEquals(Recommend2ClsActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("art-1", recommend.getStringExtra("id"));
        assertEquals("2", recommend.getStringExtra("type"));

        bc.showNotice("已推荐");
        assertEquals("已推荐", ShadowToast.getTextOfLatestToast());
        bc.ret("9302", "您的账号在别处登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtil.get(context, "user_name", ""));
        // back() finishes the activity. It comes last because the earlier steps need the screen
        // alive.
        bc.back();
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutAPageItShowsTheNoticeAndClosesWithoutACrash() {
        // An empty intent carries no url, id or title. The screen must show its error notice and
        // finish on its own.
        ActivityController<WebViewRSActivity> screen = Robolectric.buildActivity(WebViewRSActivity.class, new Intent()).setup();
        assertTrue(Wait.shown(screen.get(), "数据错误，请返回重试") != null);
        assertTrue(screen.get().isFinishing());
        // Drives the remaining lifecycle to confirm that teardown with no page loaded does not
        // throw.
        screen.pause().stop().destroy();
    }

    /**
     * The title "春天" is fixed here, so this helper only fits the first test's intent.
     */
    private static void assertShares(Intent share, String url) {
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(url, share.getStringExtra("url"));
        assertEquals("春天", share.getStringExtra("title"));
    }
}
