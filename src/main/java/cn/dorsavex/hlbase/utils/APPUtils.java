/*
 * Makes random ids with UUID.
 */
package cn.dorsavex.hlbase.utils;

import android.content.Context;

import java.util.UUID;

public class APPUtils {

    /**
     * A new random id for this installation; the caller stores it and sends it with its requests.
     */
    public static String getUUID(Context context) {
        // Dropping the four dashes leaves 32 hex characters, and every call returns a different
        // one.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
