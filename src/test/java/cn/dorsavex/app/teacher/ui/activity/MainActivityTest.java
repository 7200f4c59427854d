package cn.dorsavex.app.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.hlbase.utils.SPUtil;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The start: the splash asks the backend for the version and the secret, then opens a screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws IOException {
        backend = Backend.startInProcess();
    }

    @After
    public void endMaintenance() {
        backend.maintenance = false;
    }

    @Test
    public void firstStartAsksVersionAndSecretAndOpensLogin() throws InterruptedException {
        Intent next = startSplash();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse((Boolean) SPUtil.get(context, "isMustUpdate", true));
        assertFalse(((String) SPUtil.get(context, "secret", "")).isEmpty());
    }

    @Test
    public void savedAccountOpensTheTabs() throws InterruptedException {
        SPUtil.putAndApply(context, "user_name", "13800000000");
        SPUtil.putAndApply(context, "user_psd", "saved");

        assertEquals(TabActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void maintenanceKeepsTheSplashWithItsNotice() throws InterruptedException {
        backend.maintenance = true;

        assertNull(startSplash());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器维护中，请稍后再试",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Starts the launcher screen and waits for the screen it opens (null if none in 10 s). */
    private static Intent startSplash() throws InterruptedException {
        return Wait.nextScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
