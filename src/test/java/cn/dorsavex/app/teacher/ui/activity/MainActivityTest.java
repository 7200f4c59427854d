/*
 * Drives the launcher screen against an in-process backend and checks where the start leads. A
 * first start goes to login, a saved account goes to the tabs, and maintenance keeps the splash
 * showing its notice. An offered update that can't proceed, because storage is refused or the
 * version has no package, still goes on to login. Tests change the backend's store data or flags
 * in place and put them back in finally blocks or the after-method. The splash's saved values are
 * checked through SPUtil on the application context.
 */
package cn.dorsavex.app.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.hlbase.utils.SPUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The start: the splash asks the backend for the version and the secret, then opens a screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;
    /**
     * The application context is shared by every test, and the splash's saved values are read from
     * it through SPUtil.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws IOException {
        // A new backend is started before every test; the tests below reach straight into its
        // store and its maintenance flag.
        backend = Backend.startInProcess();
    }

    @After
    public void endMaintenance() {
        // Only the maintenance test sets this flag, and clearing it after each test keeps the
        // start normal for the tests that expect a next screen.
        backend.maintenance = false;
    }

    @Test
    public void firstStartAsksVersionAndSecretAndOpensLogin() throws InterruptedException {
        Intent next = startSplash();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // This is read with a default of true, so it passes only if the splash stored false for
        // this flag.
        assertFalse((Boolean) SPUtil.get(context, "isMustUpdate", true));
        // This passes only if the splash fetched a secret and stored a non-empty one.
        assertFalse(((String) SPUtil.get(context, "secret", "")).isEmpty());
    }

    @Test
    public void savedAccountOpensTheTabs() throws InterruptedException {
        // A saved name and password stand for a remembered account, so the splash should go past
        // login straight to the tabs.
        SPUtil.putAndApply(context, "user_name", "13800000000");
        SPUtil.putAndApply(context, "user_psd", "saved");

        assertEquals(TabActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void maintenanceKeepsTheSplashWithItsNotice() throws InterruptedException {
        backend.maintenance = true;

        // No screen opens within the wait, so startSplash returns null while the splash stays up
        // with the dialog checked below.
        assertNull(startSplash());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务器维护中，请稍后再试",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anUpdateWhoseStorageIsRefusedLetsTheStartGoOn() throws Exception {
        // The store's data is changed in place. Raising entry "1" to version 2 makes the splash
        // offer an update, and the finally block puts 1 back so later tests see none.
        JsonObject version = backend.store.data.getAsJsonObject("appVersions").getAsJsonObject("1");
        version.addProperty("versionNo", 2);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This waits for the update dialog and then accepts it with the positive button, after
            // which the splash asks for storage permissions.
            assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(Wait.until(() -> shadowOf(splash).getLastRequestedPermission() != null));
            // Dropping the screens queued so far makes the nextScreen call below see only what
            // opens after the permission answers.
            shadowOf(splash).clearNextStartedActivities();
            // The system's answers: writing granted, reading refused.
            splash.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Robolectric shows no system prompt, so both answers are handed straight to the
            // activity's permission callback.
            splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});

            // The refusal shows this toast and starts no service, yet the start still goes on to
            // the login screen.
            assertEquals("未允许读写存储,无法升级！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            assertEquals(LoginActivity.class.getName(), Wait.nextScreen(splash).getComponent().getClassName());
        } finally {
            version.addProperty("versionNo", 1);
        }
    }

    @Test
    public void aVersionWithoutAPackageLetsTheStartGoOn() throws InterruptedException {
        JsonObject version = backend.store.data.getAsJsonObject("appVersions").getAsJsonObject("1");
        // remove returns the element it took out, so the finally block can add the same URL back.
        JsonElement url = version.remove("downloadUrl");
        try {
            assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
        } finally {
            version.add("downloadUrl", url);
        }
    }

    @Test
    public void theSecretIsFetchedAgainADayAfterItsLastFetchHoweverOftenTheAppStarts() throws InterruptedException {
        long now = System.currentTimeMillis();
        // These values are saved before both starts, so the only difference between the two starts
        // is how long ago the secret was fetched.
        SPUtil.putAndApply(context, "isMustUpdate", false);
        SPUtil.putAndApply(context, "lastTime", now);
        SPUtil.putAndApply(context, "secret", "old");
        // On the first start the secret was fetched 1439 minutes (86,340,000 ms) ago, one minute
        // short of a day, so the old secret and its time must stay. The second start sets 1441
        // minutes, one minute over a day, so a new secret must be fetched.
        long fetched = now - (24 * 60 - 1) * 60_000L;
        SPUtil.putAndApply(context, "lastSecret", fetched);

        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
        assertEquals("old", SPUtil.get(context, "secret", ""));
        assertEquals(fetched, SPUtil.get(context, "lastSecret", 0L));

        SPUtil.putAndApply(context, "lastSecret", now - (24 * 60 + 1) * 60_000L);
        startSplash();
        assertFalse("old".equals(SPUtil.get(context, "secret", "")));
        // now was taken before either start, so a fresh fetch must stamp a time no earlier than
        // it.
        assertTrue((Long) SPUtil.get(context, "lastSecret", 0L) >= now);
    }

    /** Starts the launcher screen and waits for the screen it opens (null if none in 10 s). */
    private static Intent startSplash() throws InterruptedException {
        return Wait.nextScreen(Robolectric.buildActivity(MainActivity.class).setup().get());
    }
}
