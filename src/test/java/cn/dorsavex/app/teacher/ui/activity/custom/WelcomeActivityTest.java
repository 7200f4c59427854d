/*
 * Tests WelcomeActivity, the splash screen. On a first run it fetches a secret from the backend,
 * then after 1.5 s opens the guide and records a visit. Later runs skip straight to login, or to
 * the tabs when a user name and password are saved. The backend starts before each test because
 * the first run needs it. next() advances the main looper by the splash delay and returns the
 * class of the screen started.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlbase.utils.SPUtil;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The older splash: the secret when none is stored, then after 1.5 s the guide, login or the tabs. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so the secret request on a first run has a server to answer it.
     */
    @Before
    public void startBackend() throws IOException {
        Backend.startInProcess();
    }

    @Test
    public void firstRunAsksTheSecretThenOpensTheGuide() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits until a non-empty secret is stored, which shows the backend request finished
        // before the delay check.
        assertTrue(Wait.until(() -> !((String) SPUtil.get(context, "secret", "")).isEmpty()));

        assertEquals(GuideActivity.class.getName(), next(welcome));
        assertTrue(welcome.isFinishing());
        // The first run sets visitTimes to 1, which is what makes the next run skip the guide.
        assertEquals(1, SPUtil.get(context, "visitTimes", 0));
    }

    @Test
    public void laterRunsOpenLoginOrWithASavedAccountTheTabs() {
        // With a secret and visitTimes already stored, no fetch is needed and the splash goes to
        // login.
        SPUtil.putAndApply(context, "secret", "stored");
        SPUtil.putAndApply(context, "visitTimes", 1);
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));

        // Adding a saved user name and password switches the destination from login to
        // TabActivity.
        SPUtil.putAndApply(context, "user_name", "13680000001");
        SPUtil.putAndApply(context, "user_psd", "saved");
        assertEquals(TabActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
    }

    /** The screen the splash opens once its 1.5 s have passed. */
    private static String next(WelcomeActivity welcome) {
        // Advances the paused main looper by exactly 1500 ms so the delayed start runs. Without
        // this, no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }
}
