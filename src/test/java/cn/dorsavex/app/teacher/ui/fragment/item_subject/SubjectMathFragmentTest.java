/*
 * Runs the shared subject-tab check for a maths teacher, whose second row opens a page of type
 * "401".
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.net.API;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 数学's tab: a page per article of menu 07; an article opens as a skill page (401). */
@RunWith(RobolectricTestRunner.class)
public class SubjectMathFragmentTest {

    @Test
    public void showsTheArticlesAndOpensOne() throws Exception {
        Accounts.loggedIn("13620000003", "02", "math-pep-1a");
        // 七巧板 is the second row, because the page title is the first text.
        SubjectTab.readsSecondRow(SubjectMathFragment.class, List.of("趣味数学", "鸡兔同笼", "七巧板"),
                API.SUBJECT_MATH_WEB + "?id=res-07-1-2&s=1", "401");
    }
}
