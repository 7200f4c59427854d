/*
 * Drives the password-change screen against the in-process backend, calling submit twice on the
 * same activity. The first call uses a wrong old password and must leave the stored hash as it
 * was. The second must show the success message and, once the main looper has run, move on to the
 * login screen. A direct login with the new password's MD5 then shows that the backend now holds
 * it.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.hlbase.utils.SignUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Changing the password: a wrong old one is refused; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ModPsdActivityTest {

    /**
     * Both new-password fields get the same value, so only the old password decides whether the
     * change is refused.
     */
    private static void submit(ModPsdActivity change, String old, String password) {
        ((EditText) change.findViewById(R.id.mp_old_psd)).setText(old);
        ((EditText) change.findViewById(R.id.mp_new_psd)).setText(password);
        ((EditText) change.findViewById(R.id.mp_new_psd2)).setText(password);
        Wait.click(change, R.id.toolbar_right_txt);
    }

    @Test
    public void aWrongOldPasswordIsRefusedThenTheNewOneLogsIn() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000051", "01", "chn-pep-1a");
        ModPsdActivity change = Robolectric.buildActivity(ModPsdActivity.class).setup().get();
        submit(change, "wrong-1", "newpass1");
        assertTrue(Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The store keeps the MD5 of the password, so matching the hashed default shows the
        // refused attempt wrote nothing.
        assertEquals(SignUtil.md5(Accounts.PASSWORD), teacher.password);

        submit(change, Accounts.PASSWORD, "newpass1");
        assertTrue(Wait.until(() -> Wait.shown(change.getWindow().getDecorView(), "密码修改成功，请用新密码重新登录") != null));
        // The move to the login screen comes after a delay, so one second of main-looper time is
        // run before reading the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), Wait.nextScreen(change).getComponent().getClassName());

        boolean[] loggedIn = new boolean[1];
        // The one-element array gives the lambda a flag it can set. Errors are swallowed, so a
        // failed login shows up only as the wait below timing out.
        ApiService.getAppService().userLogin("13660000051", SignUtil.md5("newpass1")).subscribe(reply -> loggedIn[0] = true, error -> { });
        assertTrue(Wait.until(() -> loggedIn[0]));
    }
}
