/*
 * Tests the correcting list, reached through the main tab screen or started directly, against
 * assignments seeded through Screens.assigned into the in-process Store. Rows are read by asking
 * the adapter to bind a row for a position, so checks do not depend on what is scrolled into view.
 * Position 0 is the header, so n assignments give getCount() n + 1. The tests cover paging on
 * pull-up and its reset on resume, the notice or screen a row tap leads to, and how the submit
 * count changes once the deadline has passed.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.adapter.CorrectListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * The correcting list: each assignment's counts a page at a time; a row opens the marking screen
 * only when there is something to mark; after the deadline the submit count names who hasn't
 * handed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectListActivityTest {

    /**
     * Deadlines for an assignment still open and one already closed; the other correcting tests in
     * this package reuse LATER.
     */
    static final String LATER = "2099-01-01T14:00:00";
    static final String PAST = "2020-01-01T14:00:00";

    /**
     * Starts the in-process backend and fetches one of its pre-seeded classes by id; for cls-1a1
     * the counts below imply six students.
     */
    private static Store.SchoolClass seeded(String classId) throws Exception {
        return Backend.startInProcess().store.schoolClass(classId);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the list's position (the header row is 0), as the adapter binds it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter bind a fresh row rather than reuse one of the
        // ListView's children.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theTabsCorrectingListShowsEachAssignmentsCountsTenAtATime() throws Throwable {
        Store.Teacher teacher = Accounts.loggedIn("13650000001", "02", "math-pep-1a");
        // Ten assignments for 1a3 plus a newer one for 1a1 make eleven, one more than a page of
        // ten, so a second page is needed.
        for (int i = 0; i < 10; i++) {
            Screens.assigned(teacher, "p04-math-1a-1-2-101", LATER, seeded("cls-1a3"));
        }
        Screens.assigned(teacher, "p04-math-1a-1-1-101", LATER, seeded("cls-1a1"));
        // The correcting entry f_corrent sits in the second indicator tab and only exists once
        // that tab's content is shown.
        TabActivity tab = Screens.start(TabActivity.class, new Intent());
        ViewGroup tabs = tab.findViewById(R.id.tabmain_indicator);
        assertTrue(Wait.until(() -> tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        assertTrue(Wait.until(() -> tab.findViewById(R.id.f_corrent) != null));
        Wait.click(tab, R.id.f_corrent);
        Intent open = Wait.nextScreen(tab);
        assertEquals(CorrectListActivity.class.getName(), open.getComponent().getClassName());

        // The list is then started on its own from the captured intent, and the controller is kept
        // to pause and resume it later.
        ActivityController<CorrectListActivity> controller = Robolectric.buildActivity(CorrectListActivity.class, open).setup();
        CorrectListActivity screen = controller.get();
        ListView list = Screens.list(screen, R.id.correct_listview);
        // Ten rows of the first page plus the header.
        assertTrue(Wait.until(() -> list.getCount() == 11));
        // Row 1 is the 1a1 assignment created last, so the list runs newest first.
        View newest = row(list, 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected text is built the way the row builds it: today's date, a space, and the
        // adapter's weekday for that date.
        assertEquals(today + " " + CorrectListAdapter.getWeekOfDate(today), text(newest, R.id.correct_date));
        assertEquals("一年级1班", text(newest, R.id.correct_title));
        assertEquals("数一数 课时练", text(newest, R.id.correct_content));
        // 4 of the class's 6 students handed in, and none of those 4 is corrected yet.
        assertEquals("提交4/6", text(newest, R.id.correct_submit_num_text));
        assertEquals("批改0/4", text(newest, R.id.correct_correct_num));

        // Pulling up fetches the second page, which holds only the one remaining 1a3 assignment.
        Screens.pullUp(screen, R.id.correct_listview);
        assertTrue(Wait.until(() -> list.getCount() == 12));
        assertEquals("一年级3班", text(row(list, 11), R.id.correct_title));
        // back from a screen the list opened, the first page is asked again, not the last one appended twice
        controller.pause().resume();
        // Waits until the count leaves 12 and then requires exactly 11, so the first page replaces
        // the list instead of being added to it.
        assertTrue(Wait.until(() -> list.getCount() != 12));
        assertEquals(11, list.getCount());
    }
    @Test
    public void aRowOpensTheMarkingScreenOnlyWhenSomethingIsLeftForTheTeacher() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000002", "02", "math-pep-1a");
        // Rows come out newest first: the student-less 9班, the second 1a3 assignment, the English
        // paper for 1a2, and this one at position 4.
        Store.Assignment toMark = Screens.assigned(teacher, "p04-math-1a-1-1-101", LATER, seeded("cls-1a1"));
        Screens.assigned(teacher, "p05-eng-3a-1-203", LATER, seeded("cls-1a2"));
        Screens.assigned(teacher, "p04-math-1a-1-2-101", LATER, seeded("cls-1a3"));
        Screens.assigned(teacher, "p04-math-1a-1-2-101", LATER, Accounts.headOf(teacher, "STAGE0", "9班"));
        CorrectListActivity screen = Screens.start(CorrectListActivity.class, new Intent());
        ListView list = Screens.list(screen, R.id.correct_listview);
        assertTrue(Wait.until(() -> list.getCount() == 5));
        // Notices for rows 1 to 3 in that order: no students in the class, no student handed in,
        // and already marked by the system.
        String[] notices = {"班级暂无学生", "暂无学生提交", "系统批改完成，请去报告查看"};
        for (int i = 0; i < notices.length; i++) {
            // Position i + 1 skips the header. A null view is passed because only the position is
            // used to pick the row.
            list.performItemClick(null, i + 1, 0);
            assertTrue(notices[i], Wait.shown(screen, notices[i]) != null);
        }
        list.performItemClick(null, 4, 0);
        Intent marking = Wait.nextScreen(screen);
        assertEquals(CorrectingNativeActivity.class.getName(), marking.getComponent().getClassName());
        // The marking screen gets the assignment as a parcelable CorrectBean under "bean", and its
        // id must be that of the row-4 assignment.
        assertEquals(toMark.id, ((CorrectBean) marking.getParcelableExtra("bean")).getId());
    }

    @Test
    public void afterTheDeadlineTheSubmitCountNamesWhoHasNotHandedIn() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13650000003", "02", "math-pep-1a");
        // Two past-deadline assignments for 1a1. The first is made a group assignment and has the
        // students at indexes 4 and 5 removed, leaving four.
        Store.Assignment handedIn = Screens.assigned(teacher, "p04-math-1a-1-1-101", PAST, seeded("cls-1a1"));
        handedIn.objType = "group";
        handedIn.studentIds.subList(4, 6).clear();
        Screens.assigned(teacher, "p04-math-1a-1-1-101", PAST, seeded("cls-1a1"));
        Screens.assigned(teacher, "p04-math-1a-1-1-101", LATER, seeded("cls-1a1"));
        CorrectListActivity screen = Screens.start(CorrectListActivity.class, new Intent());
        ListView list = Screens.list(screen, R.id.correct_listview);
        assertTrue(Wait.until(() -> list.getCount() == 4));
        // Row 1 is the open LATER assignment, created last, and before its deadline it has no
        // submit-count button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.correct_submit_num_btn).getVisibility());

        // Row 2 is the plain past assignment over all six students. Its count text is hidden, and
        // the button lists the two who did not hand in.
        View ended = row(list, 2);
        assertEquals(View.GONE, ended.findViewById(R.id.correct_submit_num_text).getVisibility());
        ended.findViewById(R.id.correct_submit_num_btn).performClick();
        assertTrue(Wait.shown(screen, "未交共2人") != null);
        assertTrue(Wait.shown(screen, "陈小东    杨小雨    ") != null);
        // Row 3 is the group assignment without its two non-submitters, so everyone has handed in
        // and only the all-handed-in toast appears.
        row(list, 3).findViewById(R.id.correct_submit_num_btn).performClick();
        assertEquals(screen.getString(R.string.correct_list_all_hand), ShadowToast.getTextOfLatestToast());
    }
}
