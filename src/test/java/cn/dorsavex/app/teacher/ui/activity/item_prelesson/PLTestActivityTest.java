/*
 * Opens PLTestActivity for resId pv-chn-1, answers two of its three questions through each page's
 * JavaScript bridge, then submits with the last question open and follows the confirm dialog to
 * the report. The quiz's views list and viewPager fields are read directly, and the toolbar's
 * right text tracks the current page as "n/3".
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.DoPreLessTestFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz after a video: a page per question, options picked, submit confirms gaps, then the report. */
@RunWith(RobolectricTestRunner.class)
public class PLTestActivityTest {

    @Test
    public void answersPageByPageAndSubmitsToTheReport() throws Exception {
        Accounts.loggedIn("13630000041", "01", "chn-pep-1a");
        PLTestActivity quiz = Robolectric.buildActivity(PLTestActivity.class,
                new Intent().putExtra("resId", "pv-chn-1")).setup().get();
        TextView count = quiz.findViewById(R.id.toolbar_right_txt);
        // Waits until all three question fragments exist and the first has its view, because
        // answer reaches into that fragment's WebView.
        assertTrue(Wait.until(() -> quiz.views.size() == 3 && quiz.views.get(0).getView() != null));
        assertEquals("天地人", ((TextView) quiz.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1/3", count.getText().toString());
        answer(quiz, 0, "B");
        // Answering page 0 advances the pager to page 1 and the counter to 2/3; answering page 1
        // then gives 3/3.
        assertEquals(1, quiz.viewPager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        answer(quiz, 1, "A");
        assertEquals("3/3", count.getText().toString());

        // the last question is left open: submitting asks first
        quiz.views.get(2).getView().findViewById(R.id.pl_test_submit).performClick();
        // With a question unanswered, submitting asks first; tapping "确定" goes ahead.
        assertNotNull(view(quiz, "还有未完成的题目，确定提交？"));
        view(quiz, "确定").performClick();
        Intent report = Wait.nextScreen(quiz);
        assertEquals(PLTestReportActivity.class.getName(), report.getComponent().getClassName());
        // The quiz finishes itself as it opens the report.
        assertTrue(quiz.isFinishing());
        PLTestReportActivity shown = Robolectric.buildActivity(PLTestReportActivity.class, report).setup().get();
        // The report shows 1 right of 3: one of the two picks was right, and the open question
        // still counts toward the 3.
        assertEquals("1", ((TextView) shown.findViewById(R.id.pr_right)).getText().toString());
        assertEquals("3", ((TextView) shown.findViewById(R.id.pr_all)).getText().toString());
    }

    /** Picks the option on the question's page as its script does, and waits for the page to move on. */
    private static void answer(PLTestActivity quiz, int position, String option) {
        WebView web = quiz.views.get(position).getView().findViewById(R.id.pl_test_title);
        ((DoPreLessTestFragment.JsInterface) shadowOf(web).getJavascriptInterface("bc")).clickOption(option, "" + position);
        // idleFor moves the clock one second so the delayed page turn runs before the caller
        // checks the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
