/*
 * Drives one lesson's homework screen through the whole flow against the in-process backend. The
 * paper list loads, a category button opens a web preview, its toolbar action leads to the class
 * picker, an assignment is submitted, and a pull refreshes the list with the new state. Each
 * screen is started from the intent the previous one fired, so the test checks both the extras
 * passed along and what the backend store holds afterwards. Further tests cover a category without
 * papers, a pull that fails before one succeeds, and a start without extras.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MyWorkBean;
import cn.dorsavex.app.teacher.bean.PaperInfo;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** A lesson's homework: its papers, a category's preview, assigning it to a class, and the list after. */
@RunWith(RobolectricTestRunner.class)
public class WorkTypeActivityTest {

    @Test
    public void aCategoryPreviewsItsPaperWhichAssignedToAClassShowsAsAssigned() throws Exception {
        // The returned teacher record is compared later with the teacher id stored on the
        // assignment.
        Store.Teacher teacher = Accounts.loggedIn("13640000003", "02", "math-pep-1a");
        // The class the teacher heads with two students; the assignment at the end must go to
        // exactly these two, in this order.
        Store.SchoolClass own = Accounts.headOf(teacher, "STAGE0", "5班", "孔小一", "孔小二");
        // A second class with no students, picked later to trigger the refusal.
        Accounts.headOf(teacher, "STAGE0", "6班");
        WorkTypeActivity lesson = Screens.start(WorkTypeActivity.class, Screens.leaf("布置作业", 2));
        ListView papers = Screens.list(lesson, R.id.my_work_listview);
        // The list fills asynchronously from the backend, so the test polls until rows appear
        // before reading them.
        assertTrue(Wait.until(() -> papers.getCount() > 1));
        List<MyWorkBean> rows = Screens.rows(papers);
        assertEquals(4, rows.size());
        assertEquals("数一数 课时练", rows.get(0).getAliasName());
        // Before any assignment the first paper's status is "2"; after the assignment below it
        // becomes "1".
        assertEquals("2", rows.get(0).getStatus());

        Wait.click(lesson, R.id.work_ksl);
        Intent preview = Wait.nextScreen(lesson);
        // The preview intent carries the category's exam type; the web screen is then started by
        // hand with that same intent.
        assertEquals("101", preview.getStringExtra("examType"));
        WorkAssignWebActivity web = Screens.start(WorkAssignWebActivity.class, preview);
        String page = shadowOf((WebView) web.findViewById(R.id.custom_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("assignWork_index.html") && page.contains("categoryId=wc-04-ksl"));
        // The toolbar action shows only once the page has loaded, so the click waits for it.
        assertTrue(Wait.until(() -> web.findViewById(R.id.toolbar_right_txt).isShown()));
        Wait.click(web, R.id.toolbar_right_txt);
        Intent toAssign = Wait.nextScreen(web);
        PaperInfo paper = toAssign.getParcelableExtra("paperInfo");
        assertEquals("数一数 课时练", paper.getPaperName());

        WorkAssignActivity assign = Screens.start(WorkAssignActivity.class, toAssign);
        GridView classes = assign.findViewById(R.id.work_assign_gridview_class);
        // Both classes the teacher heads: the populated one at position 0 and the empty one at
        // position 1.
        assertTrue(Wait.until(() -> classes.getCount() == 2));
        // Picking the empty class shows a toast and leaves submit disabled; only picking position
        // 0 afterwards lets the submission go through.
        classes.performItemClick(null, 1, 1);
        assertEquals("此班级中没有学生，不能布置作业", ShadowToast.getTextOfLatestToast());
        assertFalse(assign.findViewById(R.id.work_assign_submit).isEnabled());
        classes.performItemClick(null, 0, 0);
        Wait.click(assign, R.id.work_assign_submit);
        assertTrue(Wait.until(() -> Wait.shown(assign, "布置成功") != null));
        // Runs main-looper work posted up to one second ahead, so the screen's finish after the
        // success message has happened before it is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(assign.isFinishing());
        // The newest assignment is the last one in the store's list.
        List<Store.Assignment> assignments = Backend.startInProcess().store.assignments;
        Store.Assignment assigned = assignments.get(assignments.size() - 1);
        assertEquals(teacher.id, assigned.teacherId);
        assertEquals(paper.getPaperId(), assigned.paperId);
        assertEquals(Arrays.asList(own.students.get(0).studentId, own.students.get(1).studentId), assigned.studentIds);
        // the default deadline, tomorrow 22:00, goes out 8 hours earlier
        assertEquals(LocalDate.now().plusDays(1) + "T14:00:00", assigned.deadline);

        // The lesson screen is still alive behind the others, so pulling it reloads the list; the
        // first row now carries the assigned class name.
        Screens.pull(lesson, R.id.my_work_listview);
        assertTrue(Wait.until(() -> "1".equals(((MyWorkBean) Screens.rows(papers).get(0)).getStatus())));
        rows = Screens.rows(papers);
        assertEquals(4, rows.size());
        assertEquals("数一数 课时练", rows.get(0).getAliasName());
        assertEquals("一年级5班", rows.get(0).getObjname());
        // Tapping a paper row opens it again, and the static assignId on WorkAssignActivity must
        // hold the id the backend gave the assignment.
        papers.performItemClick(null, 1, 0);
        Intent again = Wait.nextScreen(lesson);
        assertEquals(paper.getPaperId(), again.getStringExtra("paperId"));
        assertEquals(assigned.id, WorkAssignActivity.assignId);
    }

    @Test
    public void aCategoryWithoutPapersSaysSo() throws Exception {
        Accounts.loggedIn("13640000005", "02", "math-pep-1a");
        // the second unit's second lesson has no 冲A paper
        WorkTypeActivity lesson = Screens.start(WorkTypeActivity.class, Screens.leaf("布置作业", 4, 4));
        // The tap shows the empty message in place and fires no intent, which the null
        // next-started activity confirms.
        Wait.click(lesson, R.id.work_ksl_100);
        assertTrue(Wait.until(() -> Wait.shown(lesson, "当前目录下，没有数据") != null));
        assertNull(shadowOf(lesson).getNextStartedActivity());
    }

    @Test
    public void aPullThatFailsEndsSoTheNextPullLoadsThePapers() throws Exception {
        Accounts.loggedIn("13640000013", "02", "math-pep-1a");
        WorkTypeActivity lesson = Screens.start(WorkTypeActivity.class, Screens.leaf("布置作业", 2));
        // The helper reports whether a pull made after a failed one still loads the papers.
        assertTrue(Screens.pulledAgainAfterAFailedPull(lesson, R.id.my_work_listview));
    }

    @Test
    public void withoutItsExtrasTheScreenOnlySaysSo() {
        // Started with an empty intent, the screen shows an error text instead of loading.
        assertTrue(Wait.shown(Screens.start(WorkTypeActivity.class, new Intent()), "数据传递异常") != null);
    }
}
