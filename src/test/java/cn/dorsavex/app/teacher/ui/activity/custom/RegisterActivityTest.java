/*
 * Takes a new phone number through both registration screens against the in-process backend. The
 * first screen asks for an SMS code, which the test reads straight from the store. It rejects a
 * wrong code with a toast; with the right one it passes phone, password and code to the info
 * screen. The info screen loads four subjects and the textbooks for the chosen subject. Saving
 * must open the tabs, save the login, and leave a teacher record in the store.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.hlbase.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Register: phone, SMS code and password, then name, subject and textbook; then the tabs. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void codeThenSubjectAndTextbookRegisterAndLogIn() throws Exception {
        String mobile = "13700000003";
        Store store = Backend.startInProcess().store;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("name", mobile)).setup().get();
        Wait.click(register, R.id.btn_register_message);
        // The code is known once the store holds it, and the send button is disabled after that.
        assertTrue(Wait.until(() -> store.smsCode(mobile) != null));
        assertTrue(Wait.until(() -> !register.findViewById(R.id.btn_register_message).isEnabled()));

        // The wrong code is chosen to differ from the real one whatever it is: "654321" when the
        // store sent "123456", and "123456" otherwise.
        String code = store.smsCode(mobile);
        ((EditText) register.findViewById(R.id.edit_register_message)).setText(code.equals("123456") ? "654321" : "123456");
        ((EditText) register.findViewById(R.id.edit_register_password)).setText("secret1");
        Wait.click(register, R.id.btn_register);
        assertTrue(Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.edit_register_message)).setText(code);
        Wait.click(register, R.id.btn_register);
        Intent next = Wait.nextScreen(register);
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals("secret1", next.getStringExtra("password"));
        assertEquals(code, next.getStringExtra("smsCaptcha"));

        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, next).setup().get();
        GridView subjects = info.findViewById(R.id.register_subject);
        GridView textbooks = info.findViewById(R.id.register_textbook);
        // Textbooks arrive from the backend after setup, so the wait is for the adapter to exist
        // and hold two entries.
        assertTrue(Wait.until(() -> textbooks.getAdapter() != null && textbooks.getAdapter().getCount() == 2));
        assertEquals(4, subjects.getAdapter().getCount());
        // This clicks position 1 with no view. The textbook list then reloads for that subject,
        // and its first entry must become math-pep-1a.
        subjects.performItemClick(null, 1, 1); // 数学
        assertTrue(Wait.until(() -> "math-pep-1a".equals(((TextBookBean) textbooks.getAdapter().getItem(0)).getId())));
        ((EditText) info.findViewById(R.id.edit_register_info_name)).setText("王老师");
        Wait.click(info, R.id.btn_save);

        assertEquals(TabActivity.class.getName(), Wait.nextScreen(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(mobile, SPUtil.get(context, "user_name", ""));
        assertFalse(((String) SPUtil.get(context, "user_psd", "")).isEmpty());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password field of a new login screen stays empty even though a password value was
        // saved.
        assertEquals("", ((EditText) login.findViewById(R.id.edit_login_password)).getText().toString());
        // The backend's record is keyed by phone and holds the name and textbook the info screen
        // sent.
        Store.Teacher teacher = store.teachers.get(mobile);
        assertEquals("王老师", teacher.userName);
        assertEquals("math-pep-1a", teacher.materialId);
    }
}
