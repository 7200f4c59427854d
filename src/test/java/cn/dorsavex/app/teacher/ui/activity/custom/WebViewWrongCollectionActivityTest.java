/*
 * Checks WebViewWrongCollectionActivity, opened through the intent Shop.open builds for the
 * wrong-problem menu entry. That intent's url must be WRONG_PROBLEM_COLLECTION with this device's
 * uuid as a query parameter. The "bc" bridge is then called directly, in the order recommend,
 * share, back and session-lost ret, and each call's started activity or finishing state is
 * checked.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.item_my.Shop;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.Recommend2ClsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wrong-answer book page: opened with the teacher's uuid; the page's calls through its bc bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewWrongCollectionActivityTest {

    @Test
    public void opensTheTeachersPageAndThePageRecommendsSharesClosesAndLogsOut() throws Exception {
        Accounts.loggedIn("13670000051", "01", "chn-pep-1a");
        Intent intent = Shop.open(R.id.wrong_problem_collection);
        // The uuid comes from MyApplication.getUUID(), so the page is tied to the logged-in device
        // rather than the user name.
        assertEquals(API.WRONG_PROBLEM_COLLECTION + "?uuid=" + MyApplication.getUUID(), intent.getStringExtra("url"));
        WebViewWrongCollectionActivity book = Robolectric.buildActivity(WebViewWrongCollectionActivity.class, intent).setup().get();
        WebView page = book.findViewById(R.id.custom_webview);
        WebViewWrongCollectionActivity.JsInterface bc =
                (WebViewWrongCollectionActivity.JsInterface) shadowOf(page).getJavascriptInterface("bc");

        bc.recommend2cls();
        assertEquals(Recommend2ClsActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        bc.share();
        assertEquals(ShareActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        // back() finishes the screen, yet the ret that follows still starts LoginActivity. Bridge
        // calls keep working on a finishing activity.
        bc.back();
        assertTrue(book.isFinishing());
        bc.ret("9302", "您的账号在别处登陆，请重新登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }
}
