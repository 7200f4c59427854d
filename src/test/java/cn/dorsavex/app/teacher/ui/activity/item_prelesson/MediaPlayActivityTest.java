/*
 * Drives MediaPlayActivity three ways: with a hand-built VideoBean, with the bean the video tree
 * hands on, and with a resId whose base questions come from the in-process backend. It borrows
 * listOf, rows and tap from PreLessListActivityTest to reach the tree, and uses Wait to click,
 * poll and catch the intent of the next started screen. The helpers page and answer find a
 * question fragment by its "postion" argument and pick an option through the page's JavaScript
 * bridge. After each pick they run the main looper so the fragment's posted work lands before the
 * test looks.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.listOf;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.rows;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.tap;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.ui.activity.custom.ShareActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.DoPreLessBaseFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/**
 * The video screen: title and counts; its test and recommending it open with the video's resId. A
 * video leaf of the pre-lesson tree plays its video: views counted, likes kept, shared; its base
 * questions are answered page by page and open their analysis.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Test
    public void showsTheVideoAndOpensItsTestAndRecommend() throws Exception {
        Accounts.loggedIn("13630000030", "01", "chn-pep-1a");
        VideoBean video = new VideoBean();
        video.setResId("res-9");
        video.setFileName("认识钟表");
        video.setPlayCode("http://127.0.0.1/video/res-9.mp4");
        video.setQueryNum(12);
        video.setLikeNum(3);
        video.setIslike("no");
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent().putExtra("videoBean", video)).setup().get();
        // the view is counted; the video has no base questions, so no question pages show
        assertTrue(Wait.until(() -> play.findViewById(R.id.toolbar_pro).getVisibility() != View.VISIBLE));
        assertEquals(View.GONE, play.findViewById(R.id.video_base_pager).getVisibility());
        assertEquals("认识钟表", ((TextView) play.findViewById(R.id.video_title)).getText().toString());
        // The counts are joined straight onto their labels, so queryNum 12 shows as "播放 12" and
        // likeNum 3 as "赞 3".
        assertEquals("播放 12", ((TextView) play.findViewById(R.id.v_count)).getText().toString());
        assertEquals("赞 3", ((TextView) play.findViewById(R.id.v_giveup)).getText().toString());

        // Each click is followed by nextScreen, which returns the intent just started; the resId
        // must reach PLTestActivity unchanged under "resId".
        Wait.click(play, R.id.v_do_test);
        Intent test = Wait.nextScreen(play);
        assertEquals(PLTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("res-9", test.getStringExtra("resId"));

        Wait.click(play, R.id.v_recomend);
        Intent recommend = Wait.nextScreen(play);
        assertEquals(Recommend2ClsActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("res-9", recommend.getStringExtra("id"));
        // Recommend2ClsActivity gets the same resId, but under the key "id", together with type
        // "300".
        assertEquals("300", recommend.getStringExtra("type"));
    }

    @Test
    public void aVideoLeafPlaysItsVideoCountsTheViewAndKeepsTheLike() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13630000031", "01", "chn-pep-1a");
        // video() opens the tree from "视频", so tapping a leaf hands on a VideoBean in the intent
        // instead of opening courseware.
        PreLessListActivity tree = PreLessListActivityTest.video();
        ListView leaves = listOf(tree, R.id.catelog_listview);
        // Four rows: the first root opens by itself with its two lessons, plus the closed second
        // root.
        assertTrue(Wait.until(() -> rows(leaves).size() == 4));
        tap(leaves, "天地人");
        Intent open = Wait.nextScreen(tree);
        VideoBean video = open.getParcelableExtra("videoBean");
        assertEquals("pv-chn-1", video.getResId());
        // The counts are read from the bean rather than fixed, so the checks below hold whatever
        // the store held before this test.
        int views = video.getQueryNum();
        int likes = video.getLikeNum();
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, open).setup().get();
        TextView like = play.findViewById(R.id.v_giveup);
        assertEquals("天地人", ((TextView) play.findViewById(R.id.video_title)).getText().toString());
        assertEquals("播放 " + views, ((TextView) play.findViewById(R.id.v_count)).getText().toString());
        assertEquals("赞 " + likes, like.getText().toString());

        // The like toggles: with likes at 3 the taps go 3 to 4 (coloured h_main), back to 3, then
        // 4 again, leaving likes + 1 for the reopen check below.
        Wait.click(play, R.id.v_view_giveup);
        assertTrue(Wait.until(() -> ("赞 " + (likes + 1)).equals(like.getText().toString())));
        assertEquals(play.getColor(R.color.h_main), like.getCurrentTextColor());
        Wait.click(play, R.id.v_view_giveup);
        assertTrue(Wait.until(() -> ("赞 " + likes).equals(like.getText().toString())));
        // After the unlike, the backend store's like set for pv-chn-1 no longer holds this
        // teacher's id, so the toggle reaches the server and not only the label.
        assertFalse(Backend.startInProcess().store.likes.get("pv-chn-1").contains(teacher.id));
        Wait.click(play, R.id.v_view_giveup);
        assertTrue(Wait.until(() -> ("赞 " + (likes + 1)).equals(like.getText().toString())));

        Wait.click(play, R.id.v_view_share);
        Intent share = Wait.nextScreen(play);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("天地人", share.getStringExtra("title"));
        // Only the suffix is checked, because the host part of the url is not fixed by this test.
        assertTrue(share.getStringExtra("url").endsWith("/appweb/model/share/share.html?resId=pv-chn-1"));

        // Tapping the leaf again fetches a fresh bean: opening the play screen added one view, and
        // the like left on stands as likes + 1 with islike "yes".
        tap(leaves, "天地人");
        VideoBean again = Wait.nextScreen(tree).getParcelableExtra("videoBean");
        assertEquals(views + 1, again.getQueryNum());
        assertEquals(likes + 1, again.getLikeNum());
        assertEquals("yes", again.getIslike());
    }

    @Test
    public void baseQuestionsAreAnsweredPageByPageAndOpenTheirAnalysis() throws Exception {
        Accounts.loggedIn("13630000032", "01", "chn-pep-1a");
        VideoBean video = new VideoBean();
        video.setResId("pv-chn-1");
        video.setFileName("天地人");
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent().putExtra("videoBean", video)).setup().get();
        // The base questions arrive asynchronously, so the test waits both for the pager to show
        // and for the first page's fragment to exist before answering.
        assertTrue(Wait.until(() -> play.viewPager.getVisibility() == View.VISIBLE && page(play, 0) != null));
        answer(page(play, 0), "A", 0);
        // Answering page 0 moves the pager to page 1 only after a delay; idleFor advances the
        // clock one second so the posted move runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, play.viewPager.getCurrentItem());
        answer(page(play, 1), "C", 1);
        // Submitting on the last page opens PLBaseAnalysisActivity and hides the question pager.
        page(play, 1).getView().findViewById(R.id.pl_test_submit).performClick();
        Intent open = Wait.nextScreen(play);
        assertEquals(PLBaseAnalysisActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(View.GONE, play.viewPager.getVisibility());

        PLBaseAnalysisActivity analysis = Robolectric.buildActivity(PLBaseAnalysisActivity.class, open).setup().get();
        String html = null;
        // The analysis pages are told apart by their "postion" argument; page 1 is the second
        // question, the one answered C.
        for (Fragment page : analysis.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("postion") == 1) {
                html = shadowOf((WebView) page.getView().findViewById(R.id.pl_test_title)).getLastLoadDataWithBaseURL().data;
            }
        }
        // the question, the option picked, and (picked wrong) the answer and analysis in red
        assertTrue(html, html.matches("(?s).*2、\\s*<p>“地”字是什么结构？</p>.*#49B9DF\">\\s*<p><a name=\"C1\".*"));
        assertTrue(html, html.matches("(?s).*#ff0000\">\\s*<p>答案：B</p>\\s*<p>解析：“地”由“土”和“也”左右组成。</p>.*"));
    }

    /**
     * Returns null until a DoPreLessBaseFragment with that position has been added, which is why
     * the test polls for page(play, 0) before answering.
     */
    private static Fragment page(MediaPlayActivity play, int position) {
        for (Fragment page : play.getSupportFragmentManager().getFragments()) {
            if (page instanceof DoPreLessBaseFragment && page.getArguments().getInt("postion") == position) {
                return page;
            }
        }
        return null;
    }

    /** Picks the option as the page's script does. */
    private static void answer(Fragment page, String option, int position) {
        WebView web = page.getView().findViewById(R.id.pl_test_title);
        ((DoPreLessBaseFragment.JsInterface) shadowOf(web).getJavascriptInterface("bc")).clickOption(option, "" + position);
        // idle runs what the bridge posted to the main thread without moving the clock; anything
        // delayed needs idleFor, as the test does after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
