/*
 * Drives the report web screen under Robolectric, with no real page script. The first test reaches
 * it from the tab's report button, checks that the list URL carries the teacher's uuid, then calls
 * the "bc" JavaScript interface directly to set the header text and raise a toast. It builds
 * WebView history by hand so the back button first walks the pages and then closes the screen. The
 * second test starts the screen directly and checks the empty view and the return to login.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The reports: the tab's report list page with the teacher's uuid; the page's calls through bc set
 * the header or show the empty view; a rubric link opens its own screen; back walks the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewWTNoticeListActivityTest {

    @Test
    public void theTabsReportListTakesItsTitlesFromThePageAndBackWalksItsPages() throws Exception {
        Accounts.loggedIn("13650000031", "02", "math-pep-1a");
        TabActivity tab = Screens.start(TabActivity.class, new Intent());
        ViewGroup tabs = tab.findViewById(R.id.tabmain_indicator);
        assertTrue(Wait.until(() -> tabs.getChildCount() > 1));
        // Child 1 of the tab indicator is the tab holding the report button. Its view appears only
        // after the tab switch, hence the wait.
        tabs.getChildAt(1).performClick();
        assertTrue(Wait.until(() -> tab.findViewById(R.id.f_work_report) != null));
        Wait.click(tab, R.id.f_work_report);
        WebViewWTNoticeListActivity reports = Screens.start(WebViewWTNoticeListActivity.class, Wait.nextScreen(tab));
        assertTrue(Wait.shown(reports, "报告列表") != null);
        WebView page = reports.findViewById(R.id.custom_webview);
        ShadowWebView web = shadowOf(page);
        // The expected URL is the notice-list endpoint plus "?uuid=" and the logged-in teacher's
        // uuid. It is reused below as the history entry that back must return to.
        String list = API.WORKTEST_NOTICE_LIST + "?uuid=" + MyApplication.getUUID();
        assertEquals(list, web.getLastLoadedUrl());

        // Calling the interface object directly stands in for the page's script. Updates it posts
        // to the UI thread are awaited with Wait.until.
        WebViewWTNoticeListActivity.JsInterface bc = (WebViewWTNoticeListActivity.JsInterface) web.getJavascriptInterface("bc");
        bc.setChapterTitle("第一单元 准备课");
        bc.setAverage("86");
        assertTrue(Wait.until(() -> Wait.shown(reports, "第一单元 准备课") != null));
        // The average is shown with the "平均分：" prefix before the number the page passed.
        assertTrue(Wait.shown(reports, "平均分：86") != null);
        bc.showNotice("已发送");
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());

        // a homework's report, as the page opens it; its rubric link opens the question's screen
        web.performSuccessfulPageLoadClientCallbacks();
        web.pushEntryToHistory(list);
        String details = API.HOST + "appweb/model/notice/notice_details.html?assignId=a1";
        // The client is asked about the details URL as if the page had navigated. The screen stays
        // put and its title changes to "作业报告".
        web.getWebViewClient().shouldOverrideUrlLoading(page, details);
        web.pushEntryToHistory(details);
        assertTrue(Wait.until(() -> Wait.shown(reports, "作业报告") != null));
        String rubric = API.HOST + "appweb/model/notice/notice_details_rubric.html?questionId=q1";
        // A rubric URL is not loaded in place. It starts WebViewWTSecondActivity with the URL in
        // the "url" extra.
        web.getWebViewClient().shouldOverrideUrlLoading(page, rubric);
        Intent question = Wait.nextScreen(reports);
        assertEquals(WebViewWTSecondActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(rubric, question.getStringExtra("url"));
        assertTrue(Wait.shown(Screens.start(WebViewWTSecondActivity.class, question), "试题详情") != null);

        // The first back goes back in the WebView's history to the list URL while the screen stays
        // open. The second back has no history left, so the screen finishes.
        Wait.click(reports, R.id.toolbar_left_img);
        assertEquals(list, page.getOriginalUrl());
        assertFalse(reports.isFinishing());
        Wait.click(reports, R.id.toolbar_left_img);
        assertTrue(reports.isFinishing());
    }

    @Test
    public void anEmptyPageShowsTheEmptyViewAndALostSessionReturnsToLogin() throws Exception {
        Accounts.loggedIn("13650000032", "02", "math-pep-1a");
        WebViewWTNoticeListActivity reports = Screens.start(WebViewWTNoticeListActivity.class, new Intent()
                .putExtra("title", "报告列表").putExtra("url", API.WORKTEST_NOTICE_LIST + "?uuid=" + MyApplication.getUUID()));
        WebView page = reports.findViewById(R.id.custom_webview);
        WebViewWTNoticeListActivity.JsInterface bc = (WebViewWTNoticeListActivity.JsInterface) shadowOf(page).getJavascriptInterface("bc");
        // emptyPage hides the WebView and shows the empty_list_webview view instead.
        bc.emptyPage();
        assertTrue(Wait.until(() -> reports.findViewById(R.id.empty_list_webview).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.getVisibility());
        // A ret call with this code and message makes the screen start LoginActivity.
        bc.ret("9302", "您的账号在别处登陆，请重新登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
    }
}
