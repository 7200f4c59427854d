/*
 * Wraps one Toast placed at the top centre of the screen. The private constructor fixes the
 * gravity and offset, and the makeText factories choose the duration.
 */
package cn.dorsavex.hlview.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A Toast near the top of the screen. A Toast needs no window of its own, so the application
 * context does.
 */
public class TopToast {

    private final Toast toast;

    private TopToast(Context context, String text, boolean isLong) {
        toast = Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        float density = context.getResources().getDisplayMetrics().density;
        // The 64dp offset is scaled by density and truncated, so at density 2.75 it is 176 pixels.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (64 * density));
    }

    public static TopToast makeText(Context context, String text) {
        return new TopToast(context, text, false);
    }

    /**
     * @param isLong true shows the text for the long duration
     */
    public static TopToast makeText(Context context, String text, boolean isLong) {
        return new TopToast(context, text, isLong);
    }

    public void show() {
        // Each call shows the same Toast again, with the same text.
        toast.show();
    }
}
