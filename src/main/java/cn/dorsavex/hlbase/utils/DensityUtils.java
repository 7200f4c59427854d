/*
 * Reads the display width in pixels, for the orientation the resources currently report.
 */
package cn.dorsavex.hlbase.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
