/*
 * Builds its whole view tree in code at construction and attaches it to the activity only on show.
 * The tree is a full-size FrameLayout holding contentContainer, which holds a white panel with the
 * title, message, extContainer and buttons; the ActionSheet style adds a separate cancel panel.
 * show adds the tree to the activity's content view and starts the entering animation. dismiss
 * plays the leaving animation and removes the tree on the main thread after the animation's
 * duration. The same instance can be shown again after it has been dismissed.
 */
package cn.dorsavex.hlview.dialogs.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog laid over the activity's content: a centred box (Alert) or a sheet at the bottom
 * (ActionSheet) with a title, a message, any added views and the buttons. A tap on a button reports
 * its position, destructive buttons first from 0, then the others, and -1 for cancel, and then
 * closes the dialog; the dismiss listener hears of it once the closing animation has run.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Reported for the cancel button, below the 0-based positions of all other buttons.
     */
    private static final int CANCEL_POSITION = -1;

    private static final int COLOR_TITLE = 0xFF333333;
    private static final int COLOR_MSG = 0xFF666666;
    private static final int COLOR_DESTRUCTIVE = 0xFFE53935;
    private static final int COLOR_OTHER = 0xFF2E9E6B;
    private static final int COLOR_CANCEL = 0xFF888888;

    private final Context context;
    private final float density;
    private final OnItemClickListener onItemClickListener;
    /**
     * Not final, so it can be set after construction. dismiss reads it only when the delay ends,
     * so a late change still applies.
     */
    private OnDismissListener onDismissListener;
    /**
     * BOTTOM for ActionSheet and CENTER for Alert. It places contentContainer and selects the
     * entering and leaving animations.
     */
    private final int gravity;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final LinearLayout extContainer;
    /**
     * Bound to the main looper, so the delayed removal in dismiss runs on the UI thread whatever
     * thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * False until setCancelable(true), so by default a tap on the background does nothing.
     */
    private boolean cancelable;
    /**
     * True from the start of the leaving animation until the view is removed. It stops a second
     * dismiss from scheduling a second removal.
     */
    private boolean dismissing;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.density = context.getResources().getDisplayMetrics().density;
        this.gravity = style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Clickable, so taps inside the dialog don't reach the background.
        contentContainer.setClickable(true);
        // ActionSheet keeps 10dp around the box and Alert keeps 40dp. The MATCH_PARENT width minus
        // these margins sets the box width.
        int margin = dp(style == Style.ActionSheet ? 10 : 40);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(margin, margin, margin, style == Style.ActionSheet ? dp(10) : margin);
        rootView.addView(contentContainer, lp);

        LinearLayout panel = newPanel();
        contentContainer.addView(panel);
        // A null title or message adds no view, so no blank padding is left behind.
        if (title != null) {
            TextView titleView = newText(title, 18, COLOR_TITLE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            panel.addView(titleView);
        }
        if (msg != null) {
            panel.addView(newText(msg, 15, COLOR_MSG));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        // Added views go between the message and the buttons, in the order addExtView is called.
        panel.addView(extContainer);

        List<TextView> buttons = new ArrayList<>();
        // Counts up across both arrays. For example, destructive {"Delete"} and others
        // {"Save","Share"} give 0, 1 and 2, while cancel stays -1.
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                buttons.add(newButton(text, COLOR_DESTRUCTIVE, position++));
            }
        }
        if (others != null) {
            for (String text : others) {
                buttons.add(newButton(text, COLOR_OTHER, position++));
            }
        }
        TextView cancelButton = cancel == null ? null : newButton(cancel, COLOR_CANCEL, CANCEL_POSITION);
        if (cancelButton != null) {
            cancelButton.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // In the ActionSheet style the cancel button sits in its own rounded panel 8dp below the
        // main one. Its padding is zeroed so it has no top gap.
        if (style == Style.ActionSheet) {
            addButtons(panel, buttons, false);
            if (cancelButton != null) {
                LinearLayout cancelPanel = newPanel();
                cancelPanel.setPadding(0, 0, 0, 0);
                cancelPanel.addView(cancelButton);
                LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cancelLp.topMargin = dp(8);
                contentContainer.addView(cancelPanel, cancelLp);
            }
        } else {
            // For example, one other button plus a cancel makes two, laid out side by side with
            // cancel on the left. Three or more buttons go in a column with cancel at the bottom.
            boolean row = buttons.size() + (cancelButton == null ? 0 : 1) <= 2;
            if (cancelButton != null) {
                // Cancel comes first in a row of two, last in a column.
                buttons.add(row ? 0 : buttons.size(), cancelButton);
            }
            addButtons(panel, buttons, row);
        }
    }

    public AlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public AlertView addExtView(View extView) {
        extContainer.addView(extView);
        return this;
    }

    /**
     * Lifts the dialog by marginBottom pixels, e.g. above the soft keyboard.
     */
    public void setMarginBottom(int marginBottom) {
        // Replaces the bottom margin set in the constructor. The new value is in pixels, not dp,
        // and it holds for later shows too.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.bottomMargin = marginBottom;
        contentContainer.setLayoutParams(lp);
    }

    public void show() {
        // A second show while the dialog is attached does nothing, so the tree is never added
        // twice.
        if (isShowing()) {
            return;
        }
        // context must be an Activity, or this cast throws ClassCastException. The dialog is laid
        // over the android.R.id.content view.
        ViewGroup decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
                AlertAnimateUtil.getAnimationResource(gravity, true)));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Plays the closing animation, then removes the dialog and tells the dismiss listener.
     */
    public void dismiss() {
        // Ignored while the leaving animation runs or when the dialog is not attached.
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        Animation out = AnimationUtils.loadAnimation(context, AlertAnimateUtil.getAnimationResource(gravity, false));
        // Keeps the last frame, so the box does not snap back into view before the delayed
        // removal.
        out.setFillAfter(true);
        contentContainer.startAnimation(out);
        // The removal is timed by the animation's duration rather than by an animation listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
                // Clears the filled-after animation so the next show starts from a clean state.
                contentContainer.clearAnimation();
                dismissing = false;
                // Called only after removal, so isShowing already returns false inside the
                // listener.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        }, out.getDuration());
    }

    /**
     * In a column, a horizontal line goes above every button. In a row, a vertical line goes
     * between neighbours and one horizontal line goes above the whole row. Row buttons get width 0
     * and weight 1, so two buttons split the width equally.
     */
    private void addButtons(LinearLayout panel, List<TextView> buttons, boolean row) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (TextView button : buttons) {
            if (!row) {
                group.addView(newDivider(false));
            } else if (group.getChildCount() > 0) {
                group.addView(newDivider(true));
            }
            group.addView(button, row
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An empty row gets no line; an empty column group is still added but shows nothing.
        if (row && !buttons.isEmpty()) {
            panel.addView(newDivider(false));
        }
        panel.addView(group);
    }

    private LinearLayout newPanel() {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Only top padding, so the last button reaches the rounded bottom edge.
        panel.setPadding(0, dp(8), 0, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);
        return panel;
    }

    private TextView newText(String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(8), dp(16), dp(8));
        return view;
    }

    private TextView newButton(String text, int color, final int position) {
        TextView button = newText(text, 16, color);
        button.setPadding(dp(8), dp(14), dp(8), dp(14));
        StateListDrawable states = new StateListDrawable();
        // The pressed state is listed first because StateListDrawable uses the first matching
        // state, and the empty set matches any state.
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFE0E0E0));
        states.addState(new int[0], new ColorDrawable(0x00000000));
        button.setBackground(states);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss starts, while the dialog is still showing. A
                // button tap closes the dialog even when cancelable is false.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        return button;
    }

    /** A 1px line: across the column, or upright between two buttons of a row. */
    private View newDivider(boolean upright) {
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setLayoutParams(upright
                ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private int dp(int value) {
        // Truncates, so at density 2.75, dp(10) is 27 pixels.
        return (int) (value * density);
    }
}
