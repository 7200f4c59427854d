/*
 * Logs a teacher in against the in-process store, opens the class creation screen and works the
 * grid of one grade tab, which loaded() returns. The first test comes from the class list with an
 * existing STAGE1 class and picks three names, one of which already exists. It checks the new
 * classes in the store, their codes, the quota and the detail intent. The second test opens
 * without a school and follows the school row to the picker. The third lowers the quota in the
 * store after loading and checks that the server refuses and changes nothing.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.ui.fragment.item_my.ClassesFragment;
import cn.dorsavex.hlview.pullview.PullToRefreshGridView;
import cn.dorsavex.hlview.widget.XItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Creating classes: the school, the grade tabs, names already created, and the free-class quota. */
@RunWith(RobolectricTestRunner.class)
public class ClassCreateActivityTest {

    @Test
    public void createsTheChosenClassesOfTheCurrentGrade() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000021", "02", "math-pep-1a");
        me.schoolId = "sch-110101-1";
        Accounts.headOf(me, "STAGE1", "1班");
        ClassManageActivity manage = Robolectric.buildActivity(ClassManageActivity.class).setup().get();
        // Waiting for two children means the class list has shown the existing class before the
        // create screen is opened from it.
        assertTrue(Wait.until(() -> manage.cmListview.getRefreshableView().getChildCount() == 2));
        Wait.click(manage, R.id.ic_create_class);
        ClassCreateActivity create = Robolectric.buildActivity(ClassCreateActivity.class, Wait.nextScreen(manage)).setup().get();
        // Tab 1 is the grade of the existing STAGE1 class, and the create screen is expected to
        // open on it.
        GridView grid = loaded(create, 1);

        // 二年级1班 exists: it can't be chosen again.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The id argument is 0 for every tap; only the view and the position vary.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        List<ClassBean> names = create.classesFragments.get(1).mList;
        // The tap on position 0 left the existing name marked created and unselected, so only 2班
        // and 3班 are sent.
        assertTrue(names.get(0).isCreated());
        assertFalse(names.get(0).isSelected());
        create.classesFragments.get(1).getView().findViewById(R.id.fc_ok).performClick();
        Intent detail = Wait.nextScreen(create);
        assertEquals("创建班级成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // Collects, in store order, the classes whose first teacher entry is this teacher,
        // skipping the existing 1班.
        List<Store.SchoolClass> created = new ArrayList<>();
        for (Store.SchoolClass schoolClass : Backend.startInProcess().store.classes) {
            if (schoolClass.teachers.get(0).teacherId.equals(me.id) && !"1班".equals(schoolClass.className)) {
                created.add(schoolClass);
            }
        }
        assertEquals(2, created.size());
        assertEquals("STAGE1", created.get(0).grade);
        assertEquals("2班", created.get(0).className);
        assertEquals("3班", created.get(1).className);
        assertTrue(created.get(0).teachers.get(0).head);
        // Each new class gets a six-digit code, and the two codes differ.
        assertTrue(created.get(0).classCode.matches("\\d{6}"));
        assertNotEquals(created.get(0).classCode, created.get(1).classCode);
        // The store's quota for the teacher is expected to read 3 after the two classes are made.
        assertEquals(3, me.classQuota);
        // The detail screen opened after creation carries the first new class as its classBean.
        assertEquals(created.get(0).classId, ((ClassBean) detail.getParcelableExtra("classBean")).getClassId());
    }

    @Test
    public void withoutASchoolTheRowOpensTheSchoolPicker() throws Exception {
        Accounts.loggedIn("13610000022", "02", "math-pep-1a");
        ClassCreateActivity create = Robolectric.buildActivity(ClassCreateActivity.class).setup().get();
        XItem school = create.findViewById(R.id.cc_school);
        assertTrue(Wait.until(() -> Wait.shown(school, "未选择") != null));
        // The school row is tapped only after teacherBaseInfo is set, so the picker intent has a
        // bean to carry.
        assertTrue(Wait.until(() -> create.teacherBaseInfo != null));

        Wait.click(create, R.id.cc_school);
        Intent picker = Wait.nextScreen(create);
        assertEquals(ChooseSchoolActivity.class.getName(), picker.getComponent().getClassName());
        assertNotNull(picker.getSerializableExtra("bean"));
    }

    @Test
    public void theServerRefusesClassesPastTheQuota() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000023", "02", "math-pep-1a");
        me.schoolId = "sch-110101-1";
        // An empty class list is passed, so no name is marked created and tab 0 is expected to be
        // current.
        ClassCreateActivity create = Robolectric.buildActivity(ClassCreateActivity.class,
                new Intent().putParcelableArrayListExtra("list", new ArrayList<ClassBean>())).setup().get();
        GridView grid = loaded(create, 0);

        // Classes created on another device meanwhile leave one free class.
        me.classQuota = 1;
        // Two names are picked against a store quota of one. The screen loaded its quota before
        // the change, so the refusal must come from the server.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        create.classesFragments.get(0).getView().findViewById(R.id.fc_ok).performClick();
        assertTrue(Wait.until(() -> Wait.shown(create, "已达到创建班级数量上限") != null));
        // The refused request leaves the quota at 1 and adds no class that has this teacher first.
        assertEquals(1, me.classQuota);
        for (Store.SchoolClass schoolClass : Backend.startInProcess().store.classes) {
            assertNotEquals(me.id, schoolClass.teachers.get(0).teacherId);
        }
    }

    /** The grid of the grade's tab, once the tab is the current one and the quota has come. */
    private static GridView loaded(ClassCreateActivity create, int tab) throws InterruptedException {
        String loading = create.getString(R.string.sys_loading);
        // Each condition guards the next read: the fragment must exist, be the current page and
        // have its view made, and the loading text must be gone.
        assertTrue(Wait.until(() -> create.classesFragments.size() > tab && create.viewPager.getCurrentItem() == tab
                && create.classesFragments.get(tab).getView() != null
                && Wait.shown(create, loading) == null));
        ClassesFragment fragment = create.classesFragments.get(tab);
        // The grid sits inside a pull-to-refresh wrapper, and the inner GridView is the one that
        // takes the item clicks.
        return ((PullToRefreshGridView) fragment.getView().findViewById(R.id.fc_gradview)).getRefreshableView();
    }
}
