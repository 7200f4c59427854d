/*
 * Resets a seeded account's password and then logs in with the new one. Asking for an SMS code
 * reveals the new-password fields and a notice naming the phone, and the code is read from the
 * backend's store. Mismatched passwords are refused with a toast. Matching ones end in a success
 * toast and a login intent, and the login screen it opens has the phone filled in. The new
 * password must then open the tabs.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Reset password: SMS code and two equal passwords; the login screen then has the phone. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Test
    public void resetThenTheNewPasswordLogsInFromThePrefilledLogin() throws Exception {
        String mobile = "13700000002";
        Accounts.registered(mobile, "02", "math-pep-1a");
        Store store = Backend.startInProcess().store;
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("name", mobile)).setup().get();

        Wait.click(reset, R.id.btn_reset_message);
        assertTrue(Wait.until(() -> store.smsCode(mobile) != null));
        // The new-password section is already visible once the store holds the code.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.layout_reset_newpassword).getVisibility());
        assertEquals("验证码已发送至" + mobile + "，请注意查收",
                ((TextView) reset.findViewById(R.id.text_reset_top)).getText().toString());
        ((EditText) reset.findViewById(R.id.edit_reset_message)).setText(store.smsCode(mobile));
        ((EditText) reset.findViewById(R.id.edit_reset_newpassword1)).setText("secret9");
        ((EditText) reset.findViewById(R.id.edit_reset_newpassword2)).setText("secret8");
        Wait.click(reset, R.id.btn_reset_complete);
        // The toast is read at once, with no wait, so the mismatch has to be caught on the click
        // itself.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) reset.findViewById(R.id.edit_reset_newpassword2)).setText("secret9");
        Wait.click(reset, R.id.btn_reset_complete);
        Intent login = Wait.nextScreen(reset);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the reset's own intent, and that intent is how the phone
        // reaches its name field.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(mobile, ((EditText) loginActivity.findViewById(R.id.edit_login_name)).getText().toString());
        ((EditText) loginActivity.findViewById(R.id.edit_login_password)).setText("secret9");
        Wait.click(loginActivity, R.id.btn_login);
        assertEquals(TabActivity.class.getName(), Wait.nextScreen(loginActivity).getComponent().getClassName());
    }
}
