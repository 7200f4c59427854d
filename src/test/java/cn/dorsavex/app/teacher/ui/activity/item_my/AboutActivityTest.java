/*
 * Starts the in-process backend, opens About and checks the version line. It then taps the check
 * button and polls the whole window until the up-to-date message appears.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** About: the version, and the check for updates against the server's latest. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndTheServersIsNoNewer() throws Exception {
        // Started before the activity is built, so the version check has a server to answer it.
        Backend.startInProcess();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        Wait.click(about, R.id.about_check_version);
        // The decor view is searched, so the message is found in any view of the activity's
        // window.
        assertTrue(Wait.until(() -> Wait.shown(about.getWindow().getDecorView(), "已经是最新版本") != null));
    }
}
