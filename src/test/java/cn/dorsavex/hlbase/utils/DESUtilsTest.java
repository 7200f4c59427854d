package cn.dorsavex.hlbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESUtilsTest {

    @Test
    public void savedPasswordComesBackAndNothingSavedGivesEmpty() {
        String saved = DESUtils.encode("12345678", "pass word密码");
        assertNotEquals("pass word密码", saved);
        assertEquals("pass word密码", DESUtils.decode("12345678", saved));
        assertEquals("", DESUtils.decode("12345678", ""));
    }
}
