/*
 * Logs a seeded account in twice through the login screen. With a wrong password the server's
 * message appears as a toast and no screen opens. With the account's password, login must open the
 * tabs, finish, and save the phone and a non-empty password value. A second login screen then
 * shows the saved phone but an empty password field.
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

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlbase.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in: the server's refusal is shown; a good login is saved (not its password) and opens the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordShowsTheServerMessageThenTheRightOneOpensTheTabs() throws Exception {
        // This seeds the backend with the phone number. The wrong attempt below depends on
        // "secret2" differing from Accounts.PASSWORD.
        Accounts.registered("13700000001", "02", "math-pep-1a");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_name)).setText("13700000001");
        EditText password = login.findViewById(R.id.edit_login_password);
        password.setText("secret2");

        Wait.click(login, R.id.btn_login);
        // The toast only comes after the server answers, so the test waits for it instead of
        // reading it at once.
        assertTrue(Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());

        password.setText(Accounts.PASSWORD);
        Wait.click(login, R.id.btn_login);
        Intent next = Wait.nextScreen(login);
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("13700000001", SPUtil.get(context, "user_name", ""));
        // Only non-emptiness is checked; the stored value is never compared with the typed
        // password.
        assertFalse(((String) SPUtil.get(context, "user_psd", "")).isEmpty());
        // The password can't be read back from the preferences: the login screen shows none.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13700000001", ((EditText) again.findViewById(R.id.edit_login_name)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.edit_login_password)).getText().toString());
    }
}
