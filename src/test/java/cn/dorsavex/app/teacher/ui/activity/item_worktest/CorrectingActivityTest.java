/*
 * Tests the web correcting screen, started directly with a CorrectBean that carries only the
 * assignment's id and paper type. The type decides which page URL the WebView loads. The page
 * talks back through the JavaScript interface registered as "bc", which the tests call directly in
 * place of running script. setQuestionId turns the analysis button on or off, and ret with a
 * lost-session code sends the teacher to login. A held press on the record button gives the play
 * button something to play.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.Backend;
import backend.Store;

/**
 * The web correcting screen (nothing in the app starts it: started with its bean): the
 * assignment's page by its type, the page's calls through bc, the analysis and a recording.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectingActivityTest {

    /**
     * Only id and type are set, and the type taken from paperType selects the homework or the test
     * page.
     */
    private static CorrectingActivity start(Store.Assignment assignment) {
        CorrectBean bean = new CorrectBean();
        bean.setId(assignment.id);
        bean.setType(assignment.paperType);
        return Robolectric.buildActivity(CorrectingActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    /**
     * Looks up the object the screen registered under "bc" on its WebView through Robolectric's
     * shadow, so its methods can be called as the page would call them.
     */
    private static CorrectingActivity.JsInterface bridge(CorrectingActivity screen) {
        return (CorrectingActivity.JsInterface) shadowOf((WebView) screen.findViewById(R.id.custom_webview))
                .getJavascriptInterface("bc");
    }

    @Test
    public void theHomeworksPageNamesTheQuestionForItsAnalysisAndARecordingPlaysBack() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000021", "02", "math-pep-1a");
        Store.Assignment homework = Screens.assigned(teacher, "p04-math-1a-1-1-101", CorrectListActivityTest.LATER,
                Backend.startInProcess().store.schoolClass("cls-1a1"));
        // Captures the MediaPlayer the screen creates and gives every source a 1000 ms duration
        // with no preparation delay, so the shadow player can reach STARTED.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        CorrectingActivity screen = start(homework);
        // The homework page URL is formatted from the app's UUID and the assignment id.
        assertEquals(String.format(API.CORRECT_WORK_VIEW, MyApplication.getUUID(), homework.id),
                shadowOf((WebView) screen.findViewById(R.id.custom_webview)).getLastLoadedUrl());

        // A real question id must enable the analysis button.
        bridge(screen).setQuestionId("p04-math-1a-1-1-101-q3");
        assertTrue(Wait.until(() -> screen.findViewById(R.id.analysis).isEnabled()));
        Wait.click(screen, R.id.analysis);
        Intent analysis = Wait.nextScreen(screen);
        // The detail URL is built from the UUID and the exact question id handed to setQuestionId.
        assertEquals(String.format(API.CORRECT_QDETAIL, MyApplication.getUUID(), "p04-math-1a-1-1-101-q3"),
                analysis.getStringExtra("url"));
        WorkAssignDetailWebActivity detail = Screens.start(WorkAssignDetailWebActivity.class, analysis);
        assertTrue(Wait.shown(detail, detail.getString(R.string.work_assign_paper_detail)) != null);
        // The string "undefined" counts as no question, so the button must turn off again.
        bridge(screen).setQuestionId("undefined");
        assertTrue(Wait.until(() -> !screen.findViewById(R.id.analysis).isEnabled()));

        // held for a second, the record button hands its file to the screen, whose play button plays it
        View record = screen.findViewById(R.id.recording);
        // Both events share one down time, and the up event is stamped 1100 ms later while the
        // thread also sleeps 1100 ms. The press therefore lasts a little over a second by event
        // times and by the wall clock.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        // A long enough press leaves a recording, which enables play.
        assertTrue(screen.findViewById(R.id.play_record).isEnabled());
        Wait.click(screen, R.id.play_record);
        // The player captured at creation must now be started.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
    }

    @Test
    public void aTestOpensTheTestsPageAndALostSessionReturnsToLogin() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000022", "02", "math-pep-1a");
        // A p05 paper, so the test page is loaded instead of the homework page.
        Store.Assignment test = Screens.assigned(teacher, "p05-math-1a-1-201", CorrectListActivityTest.LATER,
                Backend.startInProcess().store.schoolClass("cls-1a3"));
        CorrectingActivity screen = start(test);
        assertEquals(String.format(API.CORRECT_TEST_VIEW, MyApplication.getUUID(), test.id),
                shadowOf((WebView) screen.findViewById(R.id.custom_webview)).getLastLoadedUrl());
        // Code 9302 arriving through ret must make the screen start LoginActivity next.
        bridge(screen).ret("9302", "您的账号在别处登陆，请重新登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
