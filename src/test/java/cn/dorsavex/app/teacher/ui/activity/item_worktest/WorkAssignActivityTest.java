/*
 * Exercises the assign screen under Robolectric with papers built from JSON and the in-process
 * backend. The first test drives the wheel pickers of the suggested-time and deadline dialogs and
 * reads the chosen values back from their rows. The tiered tests seed classes under the logged-in
 * teacher, choose students in the group or personal expandable lists, submit, and read the last
 * assignment the backend stored. They check the class, the students and the object name it kept.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.app.teacher.ui.activity.custom.GetEndDateDialog;
import cn.dorsavex.app.teacher.ui.activity.custom.GetTimeDialog;
import cn.dorsavex.hlview.widget.XItem;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

/**
 * Assigning a paper: the suggested time and the deadline rows open their pickers and show the choice;
 * tiered homework goes to chosen students of one class, by group or by person.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkAssignActivityTest {

    /**
     * wheels and items are paired by index, so items must be at least as long as wheels. Clicking
     * the sure button applies the choice and should dismiss the dialog.
     */
    private static Dialog pick(Dialog dialog, int[] wheels, int[] items, int sure) {
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        dialog.findViewById(sure).performClick();
        return dialog;
    }

    @Test
    public void theChosenMinutesAndDeadlineShowInTheirRows() throws Exception {
        Accounts.loggedIn("13640000008", "02", "math-pep-1a");
        // Gson's fromJson accepts the unquoted keys and single quotes in the string. testTime 20
        // becomes the initial "20分钟" row.
        PaperInfo paper = new Gson().fromJson("{paperName:'两位数加法',paperId:'p-1',testTime:20,score:100}", PaperInfo.class);
        WorkAssignActivity assign = Robolectric.buildActivity(WorkAssignActivity.class, new Intent()
                .putExtra("type", "布置作业").putExtra("examType", "101").putExtra("paperInfo", paper)).setup().get();
        // The toolbar progress view stays visible while the screen loads. The rows are read only
        // after it hides.
        assertTrue(Wait.until(() -> assign.findViewById(R.id.toolbar_pro).getVisibility() != View.VISIBLE));
        XItem time = assign.findViewById(R.id.work_assign_suggest_time);
        assertEquals("20分钟", time.getItemText());

        Wait.click(assign, R.id.work_assign_suggest_time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetTimeDialog);
        // Wheel index 7 is the entry the row then shows as "40分钟". The dialog must no longer be
        // showing after sure.
        assertFalse(pick(ShadowDialog.getLatestDialog(), new int[]{R.id.wv_time}, new int[]{7}, R.id.btn_time_sure).isShowing());
        assertEquals("40分钟", time.getItemText());

        Wait.click(assign, R.id.work_assign_end_date);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetEndDateDialog);
        pick(ShadowDialog.getLatestDialog(), new int[]{R.id.wv_end_year, R.id.wv_end_month, R.id.wv_end_day,
                R.id.wv_end_hour, R.id.wv_end_minute}, new int[]{1, 2, 15, 20, 30}, R.id.btn_end_date_sure);
        // The expected year is read at run time, so the check holds in any year.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(nextYear + "-03-16 20:30", ((XItem) assign.findViewById(R.id.work_assign_end_date)).getItemText());
    }

    /** Taps the student in the class's grid (the class's row holds it). */
    private static void pick(ExpandableListView classes, int position, int student) {
        // Child 0 of a class is a single row whose grid lists all its students. Passing null as
        // the convertView builds a fresh row bound to the adapter's current state.
        View row = classes.getExpandableListAdapter().getChildView(position, 0, true, null, classes);
        GridView students = row.findViewById(R.id.work_assign_gridview_group);
        // The grid position and the id are both the student index, so student 1 is the second name
        // seeded for the class.
        students.performItemClick(null, student, student);
    }

    /**
     * Examtype 102 is the tiered kind whose screen offers the group and personal lists. The
     * adapter appears only after the classes load.
     */
    private static WorkAssignActivity tiered(int list) throws InterruptedException {
        PaperInfo paper = new Gson().fromJson("{paperName:'数一数 分层练习（及格）',paperId:'p04-math-1a-1-1-102',testTime:15}", PaperInfo.class);
        WorkAssignActivity assign = Robolectric.buildActivity(WorkAssignActivity.class, new Intent()
                .putExtra("type", "布置作业").putExtra("examType", "102").putExtra("paperInfo", paper)).setup().get();
        ExpandableListView classes = assign.findViewById(list);
        assertTrue(Wait.until(() -> classes.getExpandableListAdapter() != null));
        return assign;
    }

    private static Store.Assignment submitted(WorkAssignActivity assign) throws Exception {
        // submitted assumes nothing else adds to the store's assignments between the submit and
        // this read, since it takes the last one.
        Wait.click(assign, R.id.work_assign_submit);
        assertTrue(Wait.until(() -> Wait.shown(assign, "布置成功") != null));
        List<Store.Assignment> assignments = Backend.startInProcess().store.assignments;
        return assignments.get(assignments.size() - 1);
    }

    @Test
    public void tieredHomeworkGoesToChosenStudentsOfOneClassByGroupOrByPerson() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13640000009", "02", "math-pep-1a");
        Store.SchoolClass small = Accounts.headOf(teacher, "STAGE0", "7班", "钱一", "钱二", "钱三");
        // The big class gets 21 students, 孙1 to 孙21, one more than the selection cap reached
        // below.
        Store.SchoolClass big = Accounts.headOf(teacher, "STAGE0", "8班",
                IntStream.rangeClosed(1, 21).mapToObj(i -> "孙" + i).toArray(String[]::new));

        WorkAssignActivity byGroup = tiered(R.id.work_assign_expdlist_group);
        ExpandableListView groups = byGroup.findViewById(R.id.work_assign_expdlist_group);
        Wait.click(byGroup, R.id.work_assign_group);
        assertTrue(groups.isGroupExpanded(0));
        // Student 1 of the first class, 钱二, is the only student picked in the group tab.
        pick(groups, 0, 1);
        // with a student of 7班 picked, 8班 stays closed
        groups.performItemClick(null, 2, 1);
        assertTrue(Wait.shown(byGroup, byGroup.getString(R.string.work_assign_across_class)) != null);
        assertFalse(groups.isGroupExpanded(1));
        Store.Assignment group = submitted(byGroup);
        assertEquals("group", group.objType);
        assertEquals(Arrays.asList(small.classId), group.classIds);
        // Only the picked student is stored, with 7班 as the single class.
        assertEquals(Arrays.asList(small.students.get(1).studentId), group.studentIds);

        WorkAssignActivity byPerson = tiered(R.id.work_assign_expdlist_personal);
        ExpandableListView people = byPerson.findViewById(R.id.work_assign_expdlist_personal);
        Wait.click(byPerson, R.id.work_assign_personal);
        // As in the group tab, flat position 2 is 8班's group row beneath 7班's group row and its
        // grid row.
        people.performItemClick(null, 2, 1);
        assertTrue(people.isGroupExpanded(1));
        for (int i = 0; i < 21; i++) {
            // Indexes 0 to 20 tap all 21 students. The last tap goes past the cap and shows
            // "已达到选择人数上限".
            pick(people, 1, i);
        }
        assertTrue(Wait.shown(byPerson, "已达到选择人数上限") != null);
        Store.Assignment user = submitted(byPerson);
        assertEquals("user", user.objType);
        assertEquals(20, user.studentIds.size());
        // Index 19 is 孙20, the last accepted pick, so the refused 21st tap added nothing.
        assertEquals(big.students.get(19).studentId, user.studentIds.get(19));
        // The stored name joins the grade and class, then the first two names with "、" and "等"
        // once more students are chosen.
        assertEquals("一年级8班 孙1、孙2等", user.objName);
    }

    @Test
    public void aTabLeftAndOpenedAgainAssignsToTheClassOfItsNewPicks() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13640000010", "02", "math-pep-1a");
        Accounts.headOf(teacher, "STAGE0", "7班", "钱一");
        Store.SchoolClass other = Accounts.headOf(teacher, "STAGE0", "8班", "孙一");
        // Each pair holds a tiered list's id and the id of the tab button that shows it, so the
        // same steps run on both tabs.
        int[][] tabs = {{R.id.work_assign_expdlist_group, R.id.work_assign_group},
                {R.id.work_assign_expdlist_personal, R.id.work_assign_personal}};
        for (int[] tab : tabs) {
            WorkAssignActivity assign = tiered(tab[0]);
            ExpandableListView classes = assign.findViewById(tab[0]);
            Wait.click(assign, tab[1]);
            pick(classes, 0, 0);
            // Switching to the class tab and back must not carry 钱一's pick into the new choice.
            Wait.click(assign, R.id.work_assign_class);
            Wait.click(assign, tab[1]);
            classes.performItemClick(null, 2, 1);
            // After 8班 is expanded through flat position 2, its first student, 孙一, is picked. The
            // stored assignment must name only 8班.
            pick(classes, 1, 0);
            Store.Assignment assigned = submitted(assign);
            assertEquals(Arrays.asList(other.classId), assigned.classIds);
            assertEquals("一年级8班 孙一", assigned.objName);
        }
    }
}
