/*
 * Round-trips text that holds a space and non-ASCII characters through DESUtils.encode and decode
 * under one eight-character key, and expects an empty input to decode to an empty string.
 */
package cn.dorsavex.hlbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DESUtilsTest {

    @Test
    public void savedPasswordComesBackAndNothingSavedGivesEmpty() {
        String saved = DESUtils.encode("12345678", "pass word密码");
        assertNotEquals("pass word密码", saved);
        assertEquals("pass word密码", DESUtils.decode("12345678", saved));
        assertEquals("", DESUtils.decode("12345678", ""));
    }
}
