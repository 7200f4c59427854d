/*
 * Writes a String, int, boolean and long with SPUtil.putAndApply and reads each back with
 * SPUtil.get, where the type of the default matches the type stored. It then expects putting null
 * to remove a key and clear to remove all keys, so later reads give only defaults.
 */
package cn.dorsavex.hlbase.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void valuesComeBackInTheDefaultsTypeAndNullOrClearRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putAndApply(context, "user_name", "13800000000");
        SPUtil.putAndApply(context, "visitTimes", 3);
        SPUtil.putAndApply(context, "allowPush", false);
        // The L suffix is needed because the number exceeds the int range; the read below passes a
        // long default to match.
        SPUtil.putAndApply(context, "lastTime", 1234567890123L);
        assertEquals("13800000000", SPUtil.get(context, "user_name", ""));
        // The default 0 is boxed as an Integer, so the value must come back as an Integer too; a
        // Long 3 would not be equal.
        assertEquals(3, SPUtil.get(context, "visitTimes", 0));
        assertEquals(false, SPUtil.get(context, "allowPush", true));
        assertEquals(1234567890123L, SPUtil.get(context, "lastTime", 0L));

        SPUtil.putAndApply(context, "user_name", null);
        assertEquals("01", SPUtil.get(context, "user_name", "01"));

        SPUtil.clear(context);
        assertEquals(0, SPUtil.get(context, "visitTimes", 0));
        assertEquals(true, SPUtil.get(context, "allowPush", true));
    }
}
