/*
 * Feeds PLTestReportActivity a PreTestBean that Gson parses from QUIZ, then checks the right and
 * total counts and the coloured grid. It then opens PLTestAnalysisActivity from one cell and reads
 * the HTML that the second analysis page loads.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.PreTestBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz report: right of all and the grid; a cell opens the analysis on that question. */
@RunWith(RobolectricTestRunner.class)
public class PLTestReportActivityTest {

    /**
     * Gson's fromJson parses leniently, so the unquoted keys and single quotes are accepted. The
     * first question is answered B against answer B (right), the second B against A (wrong), and
     * the third has no userAnswer, which gives 1 right of 3.
     */
    private static final String QUIZ = "{testTitle:'认识钟表',questionList:["
            + "{list:[{questionType:'01',content:'【题干】几点了？'},{questionType:'03',content:'答案B'}],"
            + "optionA:'1点',optionB:'3点',answer:'B',userAnswer:'B'},"
            + "{list:[{questionType:'01',content:'【题干】分针指向几？'},{questionType:'03',content:'答案A'}],"
            + "optionA:'12',optionB:'6',answer:'A',userAnswer:'B'},"
            + "{list:[{questionType:'01',content:'【题干】一天几小时？'}],optionA:'24',answer:'A'}]}";

    @Test
    public void countsRightAnswersAndATappedCellOpensItsAnalysis() throws Exception {
        PreTestBean quiz = new Gson().fromJson(QUIZ, PreTestBean.class);
        PLTestReportActivity report = Robolectric.buildActivity(PLTestReportActivity.class,
                new Intent().putExtra("bean", quiz)).setup().get();
        assertEquals("1", ((TextView) report.findViewById(R.id.pr_right)).getText().toString());
        assertEquals("3", ((TextView) report.findViewById(R.id.pr_all)).getText().toString());
        GridView grid = report.findViewById(R.id.plr_gradview);
        assertTrue(Wait.until(() -> grid.getChildCount() == 3));
        int right = report.getColor(R.color.h_main);
        int wrong = report.getColor(R.color.font_red);
        // Only the right cell is h_main; both the wrong and the unanswered cells are font_red.
        int[] colors = {right, wrong, wrong};
        for (int i = 0; i < 3; i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            assertEquals("" + (i + 1), cell.getText().toString());
            assertEquals(colors[i], ((ColorDrawable) cell.getBackground()).getColor());
        }

        // Clicking the cell at position 1 opens the analysis on the second question, passing
        // "positon" 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = Wait.nextScreen(report);
        assertEquals(PLTestAnalysisActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("positon", -1));

        PLTestAnalysisActivity analysis = Robolectric.buildActivity(PLTestAnalysisActivity.class, open).setup().get();
        // The analysis pager starts on the page for the tapped question.
        assertEquals(1, analysis.viewPager.getCurrentItem());
        String html = null;
        for (Fragment page : analysis.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("postion") == 1) {
                View web = page.getView().findViewById(R.id.pl_test_title);
                html = shadowOf((WebView) web).getLastLoadDataWithBaseURL().data;
            }
        }
        // The 【题干】 prefix of the '01' content is not in the rendered stem, which is numbered "2、".
        assertTrue(html, html.contains("2、分针指向几？"));
        assertTrue(html, html.matches("(?s).*#49B9DF\">\\s*<p><a name=\"B1\".*"));
        // The '03' content is rendered in red as the answer line.
        assertTrue(html, html.contains("color:#ff0000\">答案A</div>"));
    }
}
