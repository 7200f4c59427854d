/*
 * Drives WebViewActivity with a title and URL in its start intent, against the in-process backend.
 * The test checks the toolbar title and the loaded URL. It checks that the toolbar's right image
 * starts ShareActivity with the same url and title. It then calls the JavaScript interface
 * registered as "bc" directly, as the page would: for a toast, for a picture pick, and for a
 * session-lost ret that opens login. Everything runs on one activity, so each intent check reads
 * the next started activity in the order the actions were taken.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.widget.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The web page with a header: its title and page, sharing, and the page's calls to bc. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageSharesItAndAnswersThePage() throws Exception {
        Backend.startInProcess();
        Context context = RuntimeEnvironment.getApplication();
        // A user name is saved first so that the ret call below can be seen clearing it.
        SPUtil.putAndApply(context, "user_name", "13680000001");
        Intent start = new Intent(context, WebViewActivity.class)
                .putExtra("title", "下载").putExtra("url", API.APP_DOWNLAOD);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        XWebView page = web.findViewById(R.id.custom_webview);
        assertEquals("下载", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(API.APP_DOWNLAOD, shadowOf(page).getLastLoadedUrl());

        Wait.click(web, R.id.toolbar_right_img);
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(API.APP_DOWNLAOD, share.getStringExtra("url"));
        assertEquals("下载", share.getStringExtra("title"));

        // Fetches the object the activity registered with the WebView under "bc". Calling it here
        // stands in for the page's script calls.
        WebViewActivity.JsInterface bc = (WebViewActivity.JsInterface) shadowOf(page).getJavascriptInterface("bc");
        bc.showNotice("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        bc.selectPics();
        // selectPics starts GetPicsActivity for a result, and the answer is matched by request
        // code 100.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(GetPicsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(100, pick.requestCode);

        // The code "9302" from the page takes the same logout path as a rejected session: login
        // opens and the saved user name becomes empty.
        bc.ret("9302", "您的账号在别处登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtil.get(context, "user_name", ""));
    }
}
