/*
 * Builds a class in the in-process store with the logged-in teacher as head and reaches its detail
 * screen from the class list with open(). It drives the long-press menus, the toolbar popup and
 * the dialogs by their texts through ClassScreens.tap. Each action is checked both on screen and
 * in the store's SchoolClass. The first test removes members and hands on the head before exiting,
 * and the second runs the dissolve password dialog through three wrong tries. The third checks
 * that a failing pull still stops both spinners.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Class detail: the head removes students and teachers, hands on the head, dissolves; others exit. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    @Test
    public void theHeadRemovesAStudentAndATeacherAndHandsOnTheHeadThenExits() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000031", "02", "math-pep-1a");
        Store.Teacher zhou = Accounts.registered("13610000032", "01", "chn-pep-1a");
        zhou.userName = "周老师";
        Store.Teacher wu = Accounts.registered("13610000033", "03", "eng-pep-3a");
        wu.userName = "吴老师";
        Store.SchoolClass schoolClass = Accounts.headOf(me, "STAGE0", "7班", "甲", "乙");
        ClassScreens.member(schoolClass, zhou, "1");
        ClassScreens.member(schoolClass, wu, "1");
        // Three teachers, the caller and the two members, and two students.
        ClassDetailActivity detail = open(3, 2);

        // Position 0 is the first student; after deletion only the second is left in the store.
        longPress(detail.cdStudents, 0);
        ClassScreens.tap(detail, "删除");
        assertNotNull(Wait.shown(detail, "删除这个学生吗？"));
        ClassScreens.tap(detail, "确定");
        assertTrue(Wait.until(() -> detail.cdStudents.getAdapter().getCount() == 1));
        assertEquals("学生（1）", detail.studentNum.getText().toString());
        assertEquals("乙", schoolClass.students.get(0).name);

        // The caller comes first, then the others as they joined.
        longPress(detail.cdTeachers, 1);
        assertNotNull(Wait.shown(detail, "你想对周老师老师执行什么操作？"));
        ClassScreens.tap(detail, "删除");
        ClassScreens.tap(detail, "确定");
        // The teacher count drops from 3 to 2, on screen and in the store.
        assertTrue(Wait.until(() -> detail.cdTeachers.getAdapter().getCount() == 2));
        assertEquals("老师（2）", detail.teacherNum.getText().toString());
        assertEquals(2, schoolClass.teachers.size());

        // With the first added teacher gone, position 1 is now the other added teacher.
        longPress(detail.cdTeachers, 1);
        ClassScreens.tap(detail, "设为班主任");
        assertNotNull(Wait.shown(detail, "设置他为班主任吗？"));
        ClassScreens.tap(detail, "确定");
        // isHead turns false once the head moves, and in the store the head flag moves from index
        // 0, the caller, to index 1.
        assertTrue(Wait.until(() -> !detail.isHead));
        assertTrue(schoolClass.teachers.get(1).head);
        assertFalse(schoolClass.teachers.get(0).head);

        // No longer head: the menu offers only the exit.
        Wait.click(detail, R.id.toolbar_right_img);
        // cd_item_dismiss is GONE for a teacher who is not head, which leaves cd_item_exit.
        assertEquals(View.GONE, detail.popupWindow.getContentView().findViewById(R.id.cd_item_dismiss).getVisibility());
        detail.popupWindow.getContentView().findViewById(R.id.cd_item_exit).performClick();
        ClassScreens.tap(detail, "确定");
        assertTrue(Wait.until(detail::isFinishing));
        assertEquals(1, schoolClass.teachers.size());
        // Exiting removes the caller and leaves the new head as the only teacher.
        assertEquals(wu.id, schoolClass.teachers.get(0).teacherId);
    }

    @Test
    public void theHeadCantExitAndDissolvesOnlyWithThePassword() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000034", "02", "math-pep-1a");
        Store.SchoolClass schoolClass = Accounts.headOf(me, "STAGE0", "8班", "丙");
        ClassScreens.member(schoolClass, Accounts.registered("13610000035", "01", "chn-pep-1a"), "1");
        ClassDetailActivity detail = open(2, 1);

        Wait.click(detail, R.id.toolbar_right_img);
        detail.popupWindow.getContentView().findViewById(R.id.cd_item_exit).performClick();
        // A head who presses exit gets this prompt instead, and the store keeps both teachers.
        assertNotNull(Wait.shown(detail, "快去任命下一任班主任吧！"));
        assertEquals(2, schoolClass.teachers.size());

        dissolve(detail);
        // Three wrong passwords in a row: the first two report 2 and then 1 tries left, and the
        // third offers a password reset. The text is set again before each confirm.
        for (String notice : new String[]{"密码错误，还有2次机会", "密码错误，还有1次机会", "你要重置密码吗？"}) {
            ((EditText) detail.findViewById(R.id.cd_et_psd)).setText("wrong1");
            ClassScreens.tap(detail, "确定");
            assertTrue(Wait.until(() -> Wait.shown(detail, notice) != null));
        }
        // Confirming the reset offer opens ResetPasswordActivity, while the class stays in the
        // store.
        ClassScreens.tap(detail, "确定");
        assertEquals(ResetPasswordActivity.class.getName(), Wait.nextScreen(detail).getComponent().getClassName());
        assertTrue(Backend.startInProcess().store.classes.contains(schoolClass));

        dissolve(detail);
        ((EditText) detail.findViewById(R.id.cd_et_psd)).setText(Accounts.PASSWORD);
        ClassScreens.tap(detail, "确定");
        assertTrue(Wait.until(detail::isFinishing));
        assertEquals("班级解散成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.startInProcess().store.classes.contains(schoolClass));
    }

    @Test
    public void aPullWhoseListsFailToLoadEndsBothSpinners() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000036", "02", "math-pep-1a");
        Accounts.headOf(me, "STAGE0", "6班", "丁");
        ClassDetailActivity detail = open(1, 1);
        ClassScreens.failing(() -> {
            // isRefreshing is checked right after the pull, so the pull itself must have started
            // the refresh.
            ClassScreens.pull(detail.scrollView, 100, 400);
            assertTrue(detail.scrollView.isRefreshing());
            // Both the pull spinner and the toolbar_pro progress must stop even though the lists
            // failed to load.
            assertTrue(Wait.until(() -> !detail.scrollView.isRefreshing()
                    && detail.findViewById(R.id.toolbar_pro).getVisibility() == View.GONE));
        });
    }

    /** The detail screen of the teacher's only class, from the class list, once its lists are in. */
    private static ClassDetailActivity open(int teachers, int students) throws Exception {
        ClassManageActivity manage = Robolectric.buildActivity(ClassManageActivity.class).setup().get();
        ListView list = manage.cmListview.getRefreshableView();
        // The class list has two children for one class, and the class sits at position 1.
        assertTrue(Wait.until(() -> list.getChildCount() == 2));
        list.performItemClick(list.getChildAt(1), 1, 0);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, Wait.nextScreen(manage)).setup().get();
        // Both adapter counts are awaited, so every test starts with the class's teachers and
        // students shown.
        assertTrue(Wait.until(() -> detail.cdTeachers.getAdapter().getCount() == teachers
                && detail.cdStudents.getAdapter().getCount() == students));
        return detail;
    }

    private static void longPress(AdapterView<?> view, int position) {
        // Calls the long-click listener directly with the child at that position and the position
        // as the id as well.
        view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(position), position, position);
    }

    /** Menu → 解散班级 → confirmed: the password dialog shows. */
    private static void dissolve(ClassDetailActivity detail) {
        Wait.click(detail, R.id.toolbar_right_img);
        detail.popupWindow.getContentView().findViewById(R.id.cd_item_dismiss).performClick();
        assertNotNull(Wait.shown(detail, "你真的要解散班级吗？"));
        ClassScreens.tap(detail, "确定");
        // The password dialog's cd_et_psd field is where the tests then type the password.
        assertNotNull(Wait.shown(detail, "需要验证您的密码"));
    }
}
