package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small working replacement for the SVProgressHUD library (not served by any registry): a HUD laid
 * over the activity's content with a status text and a spinner, a progress bar, or an
 * info/success/error mark. Notices close by themselves after a moment; the rest stay until
 * dismissed. Without an Activity there is no window to show it in, and nothing is shown.
 */
public class SVProgressHUD {

    /** Clear blocks touches to the screen below; Black also dims it. */
    public enum SVProgressHUDMaskType {
        /**
         * Only Clear and Black exist here, while the library's mask enum also offers None,
         * Gradient and the Cancel variants that close the HUD when the mask is tapped.
         */
        Clear, Black
    }

    private static final long NOTICE_MILLIS = 1500;

    private final Context context;
    private final FrameLayout maskView;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;
    private final TextView markView;
    private final TextView statusView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout hudView = new LinearLayout(context);
        hudView.setOrientation(LinearLayout.VERTICAL);
        hudView.setGravity(Gravity.CENTER);
        hudView.setPadding(pad, pad, pad, pad);
        hudView.setMinimumWidth((int) (100 * density));
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xE0303030);
        box.setCornerRadius(8 * density);
        hudView.setBackground(box);

        spinner = new ProgressBar(context);
        hudView.addView(spinner);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        hudView.addView(progressBar, new LinearLayout.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        markView = new TextView(context);
        markView.setGravity(Gravity.CENTER);
        markView.setTextColor(Color.WHITE);
        markView.setTextSize(22);
        int markSize = (int) (40 * density);
        hudView.addView(markView, new LinearLayout.LayoutParams(markSize, markSize));
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(15);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, pad / 2, 0, 0);
        hudView.addView(statusView);

        maskView = new FrameLayout(context);
        // Clickable, so touches stop here and don't reach the screen below.
        maskView.setClickable(true);
        maskView.addView(hudView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * This returns a plain horizontal ProgressBar with a maximum of 100, where the library returns
     * its own circular progress bar class. Callers set progress on it while showWithProgress is
     * showing.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void show() {
        show(spinner, null, 0, null, SVProgressHUDMaskType.Clear, false);
    }

    public void showWithStatus(String status) {
        show(spinner, null, 0, status, SVProgressHUDMaskType.Clear, false);
    }

    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(progressBar, null, 0, status, maskType, false);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(markView, "i", 0xFF2F80ED, status, maskType, true);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(markView, "\u2713", 0xFF27AE60, status, maskType, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(markView, "\u2715", 0xFFEB5757, status, maskType, true);
    }

    public boolean isShowing() {
        return maskView.getParent() != null;
    }

    public void dismissImmediately() {
        handler.removeCallbacks(dismissRunnable);
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
    }

    private void show(View indicator, String mark, int markColor, String status,
                      SVProgressHUDMaskType maskType, boolean notice) {
        handler.removeCallbacks(dismissRunnable);
        spinner.setVisibility(indicator == spinner ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(indicator == progressBar ? View.VISIBLE : View.GONE);
        markView.setVisibility(indicator == markView ? View.VISIBLE : View.GONE);
        if (mark != null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(markColor);
            markView.setBackground(circle);
            markView.setText(mark);
        }
        statusView.setText(status);
        statusView.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
        maskView.setBackgroundColor(maskType == SVProgressHUDMaskType.Black ? 0x80000000 : Color.TRANSPARENT);
        if (!isShowing() && context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (notice) {
            handler.postDelayed(dismissRunnable, NOTICE_MILLIS);
        }
    }
}
