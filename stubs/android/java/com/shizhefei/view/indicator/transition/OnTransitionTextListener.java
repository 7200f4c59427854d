package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Small working replacement for the ViewPagerIndicator library's OnTransitionTextListener (not
 * served by any registry): tabs that are TextViews take the selected or unselected colour and size
 * (in sp), blended while a page is swiped. A value that was not set is left as it is.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (hasColor) {
            textView.setTextColor((Integer) argbEvaluator.evaluate(selectPercent, unSelectColor, selectColor));
        }
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
