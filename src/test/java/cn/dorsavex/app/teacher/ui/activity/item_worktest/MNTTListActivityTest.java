/*
 * Drives the simulated-paper list for one unit under Robolectric, against the in-process backend
 * the account helpers fill. The first test follows a paper from its row through the web preview to
 * the assign screen, checking that examType and the paper travel along, and then starts the list
 * again without the unit's ids to see it close with the data-error text. The second test hands the
 * list to the shared failed-pull check in Screens.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MNTJBean;
import cn.dorsavex.app.teacher.bean.PaperInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 模拟套卷: the unit's simulated papers, each opening its preview; without the ids the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class MNTTListActivityTest {

    @Test
    public void aSimulatedPaperOpensItsPreviewAndNoIdsCloseTheScreen() throws Exception {
        Accounts.loggedIn("13640000007", "02", "math-pep-1a");
        Intent open = new Intent().putExtra("type", "布置测试").putExtra("examType", "202");
        MNTTListActivity simulated = Screens.start(MNTTListActivity.class, new Intent(open)
                .putExtra("knowledgeId", "k05-math-pep-1a-1").putExtra("categoryId", "wc-05-mn"));
        ListView papers = Screens.list(simulated, R.id.pl_src_listview);
        // The rows arrive asynchronously from the backend, so the count is polled. A count above
        // one means at least one paper has arrived below the header.
        assertTrue(Wait.until(() -> papers.getCount() > 1));
        List<MNTJBean> rows = Screens.rows(papers);
        assertEquals(2, rows.size());
        assertEquals("准备课 模拟套卷（二）", rows.get(1).getPaperName());

        papers.performItemClick(null, 2, 0);
        Intent preview = Wait.nextScreen(simulated);
        assertEquals(rows.get(1).getPaperId(), preview.getStringExtra("paperId"));
        // The preview intent is started by hand, because Robolectric records a started screen but
        // does not launch it.
        WorkAssignWebActivity web = Screens.start(WorkAssignWebActivity.class, preview);
        assertTrue(Wait.until(() -> web.findViewById(R.id.toolbar_right_txt).isShown()));
        Wait.click(web, R.id.toolbar_right_txt);
        Intent assign = Wait.nextScreen(web);
        assertEquals("202", assign.getStringExtra("examType"));
        assertEquals("准备课 模拟套卷（二）", ((PaperInfo) assign.getParcelableExtra("paperInfo")).getPaperName());

        // Without knowledgeId and categoryId, the screen must finish during setup and show the
        // sys_intent_data_error text instead of loading.
        MNTTListActivity without = Screens.start(MNTTListActivity.class, open);
        assertTrue(without.isFinishing());
        assertTrue(Wait.shown(without, without.getString(R.string.sys_intent_data_error)) != null);
    }

    @Test
    public void aPullThatFailsEndsSoTheNextPullLoadsThePapers() throws Exception {
        Accounts.loggedIn("13640000011", "02", "math-pep-1a");
        MNTTListActivity simulated = Screens.start(MNTTListActivity.class, new Intent().putExtra("examType", "202")
                .putExtra("knowledgeId", "k05-math-pep-1a-1").putExtra("categoryId", "wc-05-mn"));
        // Each test logs in its own account, so one test's data does not leak into another test's
        // backend state.
        assertTrue(Screens.pulledAgainAfterAFailedPull(simulated, R.id.pl_src_listview));
    }
}
