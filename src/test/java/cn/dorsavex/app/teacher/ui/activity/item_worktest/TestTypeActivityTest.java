/*
 * Drives a unit's test-category screen, reached through the work tree from the "布置测试" entry, under
 * Robolectric. Each category button starts the next screen. The unit-test and listening-test
 * previews are pushed on through assignFrom to the assign screen, and the simulated-paper entry is
 * checked only by the intent it builds. A second test runs the shared failed-pull check on the
 * screen's list.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.hlview.widget.XItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A unit's tests: the unit test and the listening test preview their papers; 模拟套卷 opens its list. */
@RunWith(RobolectricTestRunner.class)
public class TestTypeActivityTest {

    /** The preview's 布置 opens the assign screen; its intent. */
    private static Intent assignFrom(Intent preview) throws InterruptedException {
        WorkAssignWebActivity web = Screens.start(WorkAssignWebActivity.class, preview);
        // The right toolbar text is hidden until the preview is ready, so the click waits for it
        // to show.
        assertTrue(Wait.until(() -> web.findViewById(R.id.toolbar_right_txt).isShown()));
        Wait.click(web, R.id.toolbar_right_txt);
        return Wait.nextScreen(web);
    }

    @Test
    public void eachCategoryOpensItsPaperAndATestIsAssignedWithItsScore() throws Exception {
        Accounts.loggedIn("13640000006", "03", "eng-pep-3a");
        // leaf taps row 1 of the tree opened as "布置测试" and returns the intent for this unit's
        // screen.
        TestTypeActivity unit = Screens.start(TestTypeActivity.class, Screens.leaf("布置测试", 1));
        // For this English textbook the listening-test row is visible. The later click on
        // test_layout_listen depends on it.
        assertEquals(View.VISIBLE, unit.findViewById(R.id.test_layout_listen).getVisibility());

        Wait.click(unit, R.id.work_ksl);
        Intent unitTest = Wait.nextScreen(unit);
        assertEquals("201", unitTest.getStringExtra("examType"));
        WorkAssignActivity assign = Screens.start(WorkAssignActivity.class, assignFrom(unitTest));
        assertEquals("Hello! 单元测试", ((XItem) assign.findViewById(R.id.work_assign_name)).getItemTextView().getText().toString());
        XItem score = assign.findViewById(R.id.work_assign_score);
        assertTrue(score.isShown());
        // The score row shows the paper's score from the backend, with "分" appended.
        assertEquals("100分", score.getItemText());

        Wait.click(unit, R.id.test_layout_listen);
        Intent listening = Wait.nextScreen(unit);
        assertEquals("203", listening.getStringExtra("examType"));
        assertEquals("Hello! 听力测试", ((PaperInfo) assignFrom(listening).getParcelableExtra("paperInfo")).getPaperName());

        // The intent is only inspected, not started. Its categoryId matches the one
        // MNTTListActivityTest passes by hand.
        Wait.click(unit, R.id.test_layout);
        Intent simulated = Wait.nextScreen(unit);
        assertEquals(MNTTListActivity.class.getName(), simulated.getComponent().getClassName());
        assertEquals("202", simulated.getStringExtra("examType"));
        assertEquals("wc-05-mn", simulated.getStringExtra("categoryId"));
    }

    @Test
    public void aPullThatFailsEndsSoTheNextPullLoadsTheTests() throws Exception {
        Accounts.loggedIn("13640000012", "03", "eng-pep-3a");
        TestTypeActivity unit = Screens.start(TestTypeActivity.class, Screens.leaf("布置测试", 1));
        assertTrue(Screens.pulledAgainAfterAFailedPull(unit, R.id.my_work_listview));
    }
}
