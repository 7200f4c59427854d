/*
 * Drives Recommend2ClsActivity under Robolectric against an in-process backend whose Store the
 * tests seed and read directly. Each test logs a teacher in and creates classes through Accounts.
 * It then opens the screen with a resource id and type in the intent and waits for the grid cells
 * before acting on them. The first test covers the submit guards, the stored recommendation and
 * the marked cell on reopening. The second covers the empty path to joining or creating a class,
 * and the third checks that pause and resume reload the grid from changed Store data, with direct
 * Store access kept under synchronized (store).
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassCreateActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassJoinActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Recommending an article to the teacher's classes; without classes, joining or creating one. */
@RunWith(RobolectricTestRunner.class)
public class Recommend2ClsActivityTest {

    /**
     * Builds a new activity and runs it through setup() each time. It passes the resource id and
     * type "402" that the first test later looks for in store.recommendations.
     */
    private static Recommend2ClsActivity open() {
        return Robolectric.buildActivity(Recommend2ClsActivity.class,
                new Intent().putExtra("id", "res-09-1-1").putExtra("type", "402")).setup().get();
    }

    /** Every text shown on the screen, notices included. */
    private static List<String> texts(View view) {
        // Depth-first walk that collects the text of visible TextViews in child order. A hidden
        // ViewGroup prunes its whole subtree, so text inside a hidden part of a cell is never
        // collected. EditText is a TextView, so its text would be collected too.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void recommendsToTheChosenClassesWhichComeBackMarked() throws Exception {
        // The Store handle is kept so the test can check what the submit wrote.
        Store store = Backend.startInProcess().store;
        Store.Teacher teacher = Accounts.loggedIn("13620000007", "01", "chn-pep-1a");
        // 5班 gets two students and 6班 none; the empty class is what raises the no-students notice
        // further down.
        Store.SchoolClass five = Accounts.headOf(teacher, "STAGE2", "5班", "小明", "小红");
        Accounts.headOf(teacher, "STAGE2", "6班");
        Recommend2ClsActivity recommend = open();
        GridView grid = recommend.findViewById(R.id.r2c_gridview);
        // Two classes give exactly two cells, and the text walk then yields one label per cell in
        // grid order.
        assertTrue(Wait.until(() -> grid.getChildCount() == 2));
        assertEquals(List.of("三年级5班", "三年级6班"), texts(grid));

        // Submitting with nothing chosen must only show the not-yet-chosen notice.
        Wait.click(recommend, R.id.r2c_submit);
        assertTrue(texts(recommend.getWindow().getDecorView()).contains("还未选择推荐班级"));
        // Position 1 is the empty 6班; tapping it must bring up the no-students notice.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(texts(recommend.getWindow().getDecorView()).contains("班级内无学生"));
        // Choosing 5班 and entering remarks; the remark text must reach the stored recommendation
        // unchanged as requireMent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ((EditText) recommend.findViewById(R.id.r2c_remarks)).setText("周五前读完");
        Wait.click(recommend, R.id.r2c_submit);
        assertTrue(Wait.until(recommend::isFinishing));
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        // Read under the store's lock, matching resource id, class, type and remarks together, so
        // exactly one record must carry all four.
        synchronized (store) {
            assertEquals(1, store.recommendations.stream().filter(r -> r.resId.equals("res-09-1-1")
                    && r.classId.equals(five.classId) && r.resType.equals("402") && r.requireMent.equals("周五前读完")).count());
        }

        // next time the class comes back marked, and only the empty class is left
        Recommend2ClsActivity again = open();
        GridView marked = again.findViewById(R.id.r2c_gridview);
        assertTrue(Wait.until(() -> marked.getChildCount() == 2));
        // The extra "已推荐" text follows 5班's label, so its position in the flat text list shows
        // which cell was marked.
        assertEquals(List.of("三年级5班", "已推荐", "三年级6班"), texts(marked));
    }

    @Test
    public void withoutClassesItOffersToJoinOrCreateOne() throws Exception {
        // A teacher with no classes, so the grid stays empty and its empty view must become
        // visible.
        Accounts.loggedIn("13620000008", "01", "chn-pep-1a");
        Recommend2ClsActivity recommend = open();
        assertTrue(Wait.until(() -> recommend.findViewById(R.id.empty_list_view).getVisibility() == View.VISIBLE));
        // Submit stays disabled while there is nothing to choose.
        assertFalse(recommend.findViewById(R.id.r2c_submit).isEnabled());

        Wait.click(recommend, R.id.r2c_add_class);
        // The join screen must be requested with isNeedBack set to true.
        Intent join = Wait.nextScreen(recommend);
        assertEquals(ClassJoinActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getBooleanExtra("isNeedBack", false));
        // The create button is pressed on the same screen, and the next started intent must target
        // the create screen.
        Wait.click(recommend, R.id.r2c_create_class);
        assertEquals(ClassCreateActivity.class.getName(), Wait.nextScreen(recommend).getComponent().getClassName());
    }

    @Test
    public void cellsShownAgainTakeTheLookOfTheirNewClass() throws Exception {
        Store store = Backend.startInProcess().store;
        // 1班 belongs to another teacher who is only registered, so at first it is not part of the
        // logged-in teacher's two cells.
        Store.SchoolClass one = Accounts.headOf(Accounts.registered("13624000003", "01", "chn-pep-1a"), "STAGE2", "1班", "小刚");
        Store.Teacher teacher = Accounts.loggedIn("13624000004", "01", "chn-pep-1a");
        Store.SchoolClass five = Accounts.headOf(teacher, "STAGE2", "5班", "小明");
        Accounts.headOf(teacher, "STAGE2", "6班", "小红");
        ActivityController<Recommend2ClsActivity> screen = Robolectric.buildActivity(Recommend2ClsActivity.class,
                new Intent().putExtra("id", "res-09-2-1").putExtra("type", "402")).setup();
        GridView grid = screen.get().findViewById(R.id.r2c_gridview);
        assertTrue(Wait.until(() -> grid.getChildCount() == 2));
        // Cell 0 (5班) is selected before the Store changes underneath the screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // while the teacher is away, 5班 is given the article by its other teacher, ...
        Store.Recommendation given = new Store.Recommendation();
        // A recommendation written straight into the Store, with no remarks, stands for one made
        // by the class's other teacher.
        given.resId = "res-09-2-1";
        given.resType = "402";
        given.classId = five.classId;
        synchronized (store) {
            store.recommendations.add(given);
        }
        // Pausing and resuming the same controller makes the screen load its classes again into
        // the same GridView, so reused cell views are what get checked.
        screen.pause().resume();
        assertTrue(Wait.until(() -> texts(grid).equals(List.of("三年级5班", "已推荐", "三年级6班"))));
        // A null background on cell 0 shows that the look from the earlier selection is not
        // carried into the refreshed, recommended cell.
        assertNull(grid.getChildAt(0).getBackground());

        // ... and the head of 1班 lets the teacher in: 1班 comes first and can be picked
        Store.Member member = new Store.Member();
        // Adding a Member with this teacher's id to 1班's teachers makes 1班 one of the teacher's
        // classes on the next load.
        member.teacherId = teacher.id;
        synchronized (store) {
            one.teachers.add(member);
        }
        screen.pause().resume();
        // 1班 now sorts first and pushes 5班 to cell 1. Cell 0 showed the recommended 5班 a moment
        // ago and must be enabled again for 1班.
        assertTrue(Wait.until(() -> texts(grid).equals(List.of("三年级1班", "三年级5班", "已推荐", "三年级6班"))));
        assertTrue(grid.getChildAt(0).isEnabled());
    }
}
