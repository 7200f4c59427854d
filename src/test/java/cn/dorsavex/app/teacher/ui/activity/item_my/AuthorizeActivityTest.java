/*
 * Sets up a teacher in the in-process store with a head class and a number of assignments, opens
 * certification and reads which step images show the complete mipmap. The first test reaches the
 * screen through the My tab and certifies. It checks the store and also the tab's icon after a
 * pause and resume. The second test opens the screen directly with a bean. It checks that a class
 * without students and two works leave only the first step lit.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

/** Certification: each step the teacher has passed lights up; with all three the teacher is certified. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeActivityTest {

    /**
     * The three step images in order; lit() compares each one's drawable with
     * R.mipmap.authorize_complete.
     */
    private static final int[] STEPS = {R.id.auth_uncom_img1, R.id.auth_uncom_img2, R.id.auth_uncom_img3};

    /** Works the teacher assigned before the test. */
    private static void assigned(Store.Teacher teacher, int works) throws Exception {
        // Adds the rows while holding the Store object's monitor, so they don't interleave with
        // other code that locks the same store. Zero works adds nothing.
        Store store = Backend.startInProcess().store;
        synchronized (store) {
            for (int i = 0; i < works; i++) {
                Store.Assignment work = new Store.Assignment();
                work.teacherId = teacher.id;
                store.assignments.add(work);
            }
        }
    }

    private static boolean lit(AuthorizeActivity authorize, int step) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, and
        // that id is how a lit step is told from an unlit one.
        return shadowOf(((ImageView) authorize.findViewById(step)).getDrawable()).getCreatedFromResId() == R.mipmap.authorize_complete;
    }

    @Test
    public void withAClassStudentsAndThreeWorksTheTeacherIsCertified() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000031", "01", "chn-pep-1a");
        Accounts.headOf(teacher, "STAGE0", "8班", "学生甲", "学生乙");
        assigned(teacher, 3);
        ActivityController<TabActivity> controller = MyFragmentTest.myTab();
        TabActivity tab = controller.get();
        Wait.click(tab, R.id.authorize_img);
        Intent next = Wait.nextScreen(tab);
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, next).setup().get();

        View button = authorize.findViewById(R.id.btn_authorize);
        // The steps are read only after this wait, once the screen has enabled the button.
        assertTrue(Wait.until(button::isEnabled));
        for (int step : STEPS) {
            assertTrue(lit(authorize, step));
        }
        Wait.click(authorize, R.id.btn_authorize);
        assertTrue(Wait.until(() -> button.getVisibility() == View.INVISIBLE));
        // The store's own teacher record is expected to carry status "1" after the certify tap.
        assertEquals("1", teacher.authStatus);

        // The tab's icon is expected to change only after the My tab goes through pause and resume
        // again.
        controller.pause().resume();
        assertTrue(Wait.until(() -> MyFragmentTest.shown(tab, R.id.authorize_img) == R.mipmap.authorize_authorized));
    }

    @Test
    public void aClassWithoutStudentsAndTwoWorksLightOnlyTheFirstStep() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000032", "01", "chn-pep-1a");
        Accounts.headOf(teacher, "STAGE0", "7班");
        assigned(teacher, 2);
        TeacherExperienceInfo info = new TeacherExperienceInfo();
        info.setAuthStatus("0");
        // Opened directly with a bean whose status is "0", without going through the My tab.
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, new Intent().putExtra("bean", info)).setup().get();
        // Waiting for the first step before checking the others keeps the two false checks from
        // passing only because nothing has loaded yet.
        assertTrue(Wait.until(() -> lit(authorize, STEPS[0])));
        assertFalse(lit(authorize, STEPS[1]));
        assertFalse(lit(authorize, STEPS[2]));
        assertFalse(authorize.findViewById(R.id.btn_authorize).isEnabled());
    }
}
