/*
 * Tests the personal-info screen by driving its child screens by hand. child taps a row, reads the
 * intent started for a result, pauses and stops the info screen, and builds the child from that
 * intent. back passes the finished child's result code and data through receiveResult, then
 * restarts and resumes the screen. The fields shown and requested carry state between these
 * helpers, so open must run before child, and child before back. Each test logs in a teacher,
 * makes one change, waits for the store field and the row to update, and reopens the screen to
 * check the value stays.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.activity.custom.GetPicsActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragmentTest;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.widget.XItem;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Personal info: what it shows, and each change (portrait, name, phone, school, textbook) saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    /**
     * XItem rows expose their value through getItemText; open polls this row to tell when the
     * profile has loaded.
     */
    private static String item(Activity activity, int id) {
        return ((XItem) activity.findViewById(id)).getItemText();
    }

    /**
     * Sets the screen up fully and keeps its controller in shown, so child and back drive this
     * instance; a null intent starts it with no extras.
     */
    private PersonalInfoActivity open(Intent intent) throws Exception {
        shown = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup();
        PersonalInfoActivity info = shown.get();
        // both of the screen's answers, the profile and the head image's info, are in before a change
        assertTrue(Wait.until(() -> item(info, R.id.pi_textbook) != null && TeacherExpDaoHelper.getInstance().findBaseInfo() != null));
        return info;
    }

    /**
     * Controller of the screen open last built; a later open replaces the screen that child and
     * back act on.
     */
    private ActivityController<PersonalInfoActivity> shown;
    /**
     * The intent the last child was started with; back must hand this same intent to receiveResult
     * so the screen matches the result to its request.
     */
    private Intent requested;

    /** Taps the row; the screen it opens for a result, started with the extras it was given, over this one. */
    private <T extends Activity> T child(int row, Class<T> type) {
        Wait.click(shown.get(), row);
        // The shadow hands out each started intent once, so this reads only the screen the tap
        // just opened.
        requested = shadowOf(shown.get()).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), requested.getComponent().getClassName());
        // Pausing and stopping the info screen mirrors the child covering it, which makes the
        // restart and resume in back a valid lifecycle step.
        shown.pause().stop();
        return Robolectric.buildActivity(type, requested).setup().get();
    }

    /** The child's result goes back to this screen, which comes to the front again. */
    private void back(Activity child) {
        assertTrue(child.isFinishing());
        // Delivers the child's recorded result code and data to the info screen as an activity
        // result.
        shadowOf(shown.get()).receiveResult(requested, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shown.restart().resume();
    }

    /** Taps the portrait; the picker hands back a new picture, which the screen uploads. */
    private static File portrait(PersonalInfoActivity info) throws Exception {
        Wait.click(info, R.id.layout_pi_portrait);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(GetPicsActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for a picture 960 pixels wide.
        assertEquals(960, pick.getIntExtra("pic_width", 0));
        // A real 96×96 PNG is written to the cache directory, so the upload has bytes the test can
        // later compare with what the server serves.
        File picture = new File(info.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer carries the file path under "pathUrl", the key the screen reads.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pathUrl", picture.getPath()));
        return picture;
    }

    /** Waits until the row shows the text. */
    private static void shows(Activity activity, int row, String text) throws Exception {
        // The message names the expected text, so a timeout says which value never appeared.
        assertTrue(text + " not shown", Wait.until(() -> text.equals(item(activity, row))));
    }

    @Test
    public void showsTheProfileAndANewPortraitAndNameAreSavedAndShown() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000021", "02", "math-pep-1a");
        // Setting the school id before opening makes the school row show a named school from the
        // backend's data.
        teacher.schoolId = "sch-110101-1";
        // Entering through the My tab also checks which screen a tap on the name opens.
        TabActivity tab = MyFragmentTest.myTab().get();
        Wait.click(tab, R.id.name);
        Intent next = Wait.nextScreen(tab);
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        PersonalInfoActivity info = open(next);
        assertEquals("张老师", item(info, R.id.pi_name));
        // The phone row masks the middle four digits of the number.
        assertEquals("136****0021", item(info, R.id.pi_login_phone_number));
        assertEquals("东城区第一实验小学", item(info, R.id.pi_school));
        assertEquals("数学", item(info, R.id.pi_subject));
        assertEquals("人教版数学一年级上册", item(info, R.id.pi_textbook));

        // the portrait: the picker's file goes up, the server keeps and serves it, the screen shows it
        File picture = portrait(info);
        // headImg stays empty until the upload is stored. The bytes served from its URL must then
        // equal the file's, showing the server keeps the exact upload.
        assertTrue(Wait.until(() -> !teacher.headImg.isEmpty()));
        try (InputStream served = new URL(teacher.headImg).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), served.readAllBytes()));
        }
        // The portrait counts as shown once Glide has set its drawable on the view.
        assertTrue(Wait.until(() -> ((ImageView) info.findViewById(R.id.pi_portrait)).getDrawable() instanceof GlideDrawable));

        // the name: an empty one is refused, a new one saved
        ChangeNameActivity name = child(R.id.pi_name, ChangeNameActivity.class);
        ((EditText) name.findViewById(R.id.edit_change_name)).setText(" ");
        // A name of a single space is refused with a toast, and the child stays open.
        Wait.click(name, R.id.btn_changeName_confirm);
        assertEquals(name.getString(R.string.hint_name_null), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.edit_change_name)).setText("周老师");
        Wait.click(name, R.id.btn_changeName_confirm);
        // back asserts that the child is finishing, so a valid name must close it.
        back(name);
        assertTrue(Wait.until(() -> "周老师".equals(teacher.userName)));
        shows(info, R.id.pi_name, "周老师");

        // A fresh screen with no extras must load the saved name and portrait again.
        PersonalInfoActivity reopened = open(null);
        shows(reopened, R.id.pi_name, "周老师");
        assertTrue(Wait.until(() -> ((ImageView) reopened.findViewById(R.id.pi_portrait)).getDrawable() instanceof GlideDrawable));
    }

    @Test
    public void aNewPhoneNeedsThePasswordAndItsCodeThenLogsIn() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000022", "02", "math-pep-1a");
        PersonalInfoActivity info = open(null);
        ChangePhoneNumActivity change = child(R.id.pi_login_phone_number, ChangePhoneNumActivity.class);
        Wait.click(change, R.id.btn_change_phone);
        EditText password = change.findViewById(R.id.edit_cp_password);
        password.setText("wrong-1");
        ((EditText) change.findViewById(R.id.edit_cp_newNum)).setText("13660000023");
        // Asking for the SMS code first checks the password, so the wrong one is stopped with a
        // toast.
        Wait.click(change, R.id.btn_cp_message);
        assertTrue(Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));

        password.setText(Accounts.PASSWORD);
        Wait.click(change, R.id.btn_cp_message);
        // The in-process backend's store records the code for the new number, so the test reads it
        // there instead of receiving a message.
        Store store = Backend.startInProcess().store;
        assertTrue(Wait.until(() -> store.smsCode("13660000023") != null));
        EditText code = change.findViewById(R.id.edit_cp_message);
        // A wrong code is refused and the screen stays open.
        code.setText("000000");
        Wait.click(change, R.id.btn_cp_complete);
        assertTrue(Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());

        code.setText(store.smsCode("13660000023"));
        Wait.click(change, R.id.btn_cp_complete);
        assertTrue(Wait.until(change::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        back(change);
        // After back, the row shows the masked new number and the store holds the full one.
        assertEquals("136****0023", item(info, R.id.pi_login_phone_number));
        assertEquals("13660000023", teacher.mobile);

        boolean[] loggedIn = new boolean[1];
        // Logging in with the new number and the unchanged password must succeed.
        ApiService.getAppService().userLogin("13660000023", SignUtil.md5(Accounts.PASSWORD)).subscribe(reply -> loggedIn[0] = true, error -> { });
        assertTrue(Wait.until(() -> loggedIn[0]));
        shows(open(null), R.id.pi_login_phone_number, "136****0023");
        // the login screen offers the new number
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13660000023", ((EditText) login.findViewById(R.id.edit_login_name)).getText().toString());
    }

    @Test
    public void withoutASchoolTheAreaPickerLeadsToTheCountysSchools() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000024", "02", "math-pep-1a");
        PersonalInfoActivity info = open(null);
        ChooseSchoolActivity choose = child(R.id.pi_school, ChooseSchoolActivity.class);
        // the letter bar, touched before any school has come, leaves the empty list as it is
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0);
        // With location off, the screen opens an area dialog and toasts the reason. The touch on
        // the sidebar before any school has loaded must not disturb that.
        choose.findViewById(R.id.sidebar).dispatchTouchEvent(touch);
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("未开启位置服务，需要您选择地区", ShadowToast.getTextOfLatestToast());
        Dialog area = ShadowDialog.getLatestDialog();
        // Confirming the dialog as shown loads the two schools of the area it names.
        area.findViewById(R.id.btn_myinfo_sure).performClick();

        ListView schools = choose.findViewById(R.id.school_list);
        assertTrue(Wait.until(() -> schools.getAdapter() != null && schools.getAdapter().getCount() == 2));
        assertEquals("北京市东城区", ((TextView) choose.findViewById(R.id.cs_location_text)).getText().toString());
        assertEquals("东城区第一实验小学", name(schools, 0));
        assertEquals("东城区育才中学", name(schools, 1));
        EditText search = choose.findViewById(R.id.cj_input);
        search.setText("育才");
        // The count is checked with no wait, so the search filters the adapter at once.
        assertEquals(1, schools.getAdapter().getCount());
        // cleared, the search shows every school again
        search.setText("");
        assertEquals(2, schools.getAdapter().getCount());
        search.setText("育才");
        // Waits for layout, so the filtered row exists as child 0 before it is clicked.
        assertTrue(Wait.until(() -> schools.getChildCount() == 1));
        // Position 0 of the filtered list is the only matching school, and its id must then reach
        // the store.
        schools.performItemClick(schools.getChildAt(0), 0, 0);
        back(choose);
        assertTrue(Wait.until(() -> "sch-110101-2".equals(teacher.schoolId)));
        shows(info, R.id.pi_school, "东城区育才中学");
        shows(open(null), R.id.pi_school, "东城区育才中学");
    }

    @Test
    public void aPortraitIsShownWhenTheScreensFirstAnswersFailed() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000026", "02", "math-pep-1a");
        // Only the screen's first loads run inside failing; the portrait upload after the block
        // goes through and must still be shown.
        ClassScreens.failing(() -> {
            shown = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
            // both answers, the profile and the head image's info, failed
            assertTrue(Wait.until(() -> ShadowToast.shownToastCount() == 2));
        });
        PersonalInfoActivity info = shown.get();
        portrait(info);
        assertTrue(Wait.until(() -> !teacher.headImg.isEmpty()));
        assertTrue(Wait.until(() -> ((ImageView) info.findViewById(R.id.pi_portrait)).getDrawable() instanceof GlideDrawable));
        // The success text appears even though the screen's first answers failed.
        assertNotNull(Wait.shown(info, info.getString(R.string.mypage_portrait_success)));
    }

    private static String name(ListView schools, int i) {
        // The adapter's items are GetSchoolBean objects, so names are read from the data rather
        // than from row views.
        return ((GetSchoolBean) schools.getAdapter().getItem(i)).getSchoolName();
    }

    @Test
    public void aTextbookOfTheSubjectIsPickedAndSaved() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000025", "01", "chn-pep-1a");
        PersonalInfoActivity info = open(null);
        ChooseTextbookActivity choose = child(R.id.pi_textbook, ChooseTextbookActivity.class);
        ListView textbooks = choose.findViewById(R.id.choose_textbook);
        // The teacher's subject has two textbooks, shown as two rows.
        assertTrue(Wait.until(() -> textbooks.getChildCount() == 2));
        // Picking position 1 must move the teacher's material id from the first textbook to the
        // second.
        textbooks.performItemClick(textbooks.getChildAt(1), 1, 1);
        back(choose);
        assertTrue(Wait.until(() -> "chn-pep-1b".equals(teacher.materialId)));
        shows(info, R.id.pi_textbook, "人教版语文一年级下册");
        shows(open(null), R.id.pi_textbook, "人教版语文一年级下册");
    }
}
