/*
 * Maps a dialog gravity and direction to an animation resource: slides for bottom dialogs, fades
 * for centered ones.
 */
package cn.dorsavex.hlview.dialogs.alertview;

import android.view.Gravity;

import cn.dorsavex.hlview.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 动画效果（从上到下，从下到上）
     */
    static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? cn.dorsavex.hlview.R.anim.slide_in_bottom : cn.dorsavex.hlview.R.anim.slide_out_bottom;
            // CENTER_HORIZONTAL | CENTER equals CENTER (0x11), so only BOTTOM and exact CENTER
            // match; any other gravity falls through to INVALID (-1).
            case Gravity.CENTER_HORIZONTAL | Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
        }
        return INVALID;
    }

}
