/*
 * Tests the list of the logged-in teacher's classes. The list covers a class the teacher heads and
 * classes of another head where the teacher is pending or was refused. Each row shows the head,
 * the grade and class name, the teacher and student counts, and a status word that appears only
 * for classes not yet joined. Tapping a joined class opens its detail screen. Tapping any other
 * class only shows a notice. A load that fails stops the pull spinner. An empty list shows the
 * empty view and opens the join and create menu.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.ClassBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Class management: the teacher's classes with their head, counts and join status. */
@RunWith(RobolectricTestRunner.class)
public class ClassManageActivityTest {

    /**
     * Only joined teachers are counted. The two classes of the other head each show "老师:1" even
     * though this teacher is a member of both, with status "2" and "0".
     */
    @Test
    public void listsEachClassWithItsStatusAndOpensOnlyAJoinedOne() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000001", "02", "math-pep-1a");
        Store.Teacher other = Accounts.registered("13610000002", "01", "chn-pep-1a");
        other.userName = "孙老师";
        // This class has two students, "甲" and "乙", which is why it shows "学生:2". The teacher
        // heads it, so the row shows no status.
        Store.SchoolClass mine = Accounts.headOf(me, "STAGE0", "5班", "甲", "乙");
        // Status "2" is shown as "等待通过", and STAGE2 is shown as "三年级". The class made on the next
        // line has status "0", shown as "被拒绝", with STAGE3 shown as "四年级".
        ClassScreens.member(Accounts.headOf(other, "STAGE2", "1班"), me, "2");
        ClassScreens.member(Accounts.headOf(other, "STAGE3", "2班"), me, "0");

        ClassManageActivity manage = Robolectric.buildActivity(ClassManageActivity.class).setup().get();
        ListView list = manage.cmListview.getRefreshableView();
        // The list's first row is the pull header.
        assertTrue(Wait.until(() -> list.getChildCount() == 4));
        // "张老师" is the name the logged-in teacher carries, since it is never set here. A null in
        // the last column means the status view is not visible.
        String[][] shown = {{"张老师", "一年级5班", "老师:1 学生:2", null}, {"孙老师", "三年级1班", "老师:1 学生:0", "等待通过"},
                {"孙老师", "四年级2班", "老师:1 学生:0", "被拒绝"}};
        for (int i = 0; i < 3; i++) {
            // Row i is at child i + 1 because child 0 is the pull header.
            View row = list.getChildAt(i + 1);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.ic_teacher_name)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.ic_class_name)).getText().toString());
            assertEquals(shown[i][2], ((TextView) row.findViewById(R.id.ic_class_desc)).getText().toString());
            TextView status = row.findViewById(R.id.ic_class_status);
            assertEquals(shown[i][3], status.getVisibility() == View.VISIBLE ? status.getText().toString() : null);
        }

        // Position 2 is the class still waiting for approval. Opening it is refused with a notice,
        // and no screen is started.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertNotNull(Wait.shown(manage, "非正常状态，不可进入班级"));
        // Position 1 is the teacher's own class. The ClassBean passed along must carry its
        // classId.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = Wait.nextScreen(manage);
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.classId, ((ClassBean) detail.getParcelableExtra("classBean")).getClassId());
    }

    @Test
    public void aListThatFailsToLoadStopsRefreshing() throws Exception {
        Accounts.loggedIn("13610000004", "02", "math-pep-1a");
        // While the server answers in maintenance mode, the first load fails. The spinner still
        // has to stop rather than spin forever.
        ClassScreens.failing(() -> {
            ClassManageActivity manage = Robolectric.buildActivity(ClassManageActivity.class).setup().get();
            assertTrue(Wait.until(() -> !manage.cmListview.isRefreshing()));
        });
    }

    @Test
    public void anEmptyListOpensTheJoinAndCreateMenu() throws Exception {
        Accounts.loggedIn("13610000003", "02", "math-pep-1a");
        ClassManageActivity manage = Robolectric.buildActivity(ClassManageActivity.class).setup().get();
        // With no classes at all, the screen opens the popup menu by itself, so the test waits for
        // it rather than tapping.
        assertTrue(Wait.until(() -> manage.popupWindow != null && manage.popupWindow.isShowing()));
        assertEquals(View.VISIBLE, manage.emptyListView.getVisibility());

        manage.popupWindow.getContentView().findViewById(R.id.cl_item_join).performClick();
        assertEquals(ClassJoinActivity.class.getName(), Wait.nextScreen(manage).getComponent().getClassName());
    }
}
