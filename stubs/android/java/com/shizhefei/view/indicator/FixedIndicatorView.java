package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Small working replacement for the ViewPagerIndicator library's FixedIndicatorView (not served by
 * any registry): a row of tabs that share the width equally.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private final boolean fill;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private int currentItem;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill = true;
        setOrientation(HORIZONTAL);
    }

    /** A row whose tabs keep their own width, for ScrollIndicatorView. */
    FixedIndicatorView(Context context, boolean fill) {
        super(context);
        this.fill = fill;
        setOrientation(HORIZONTAL);
    }

    /**
     * The tabs are built once, here. The library's adapter can notify a data-set change and
     * rebuild them, but this one cannot, so a changed count appears only after setAdapter is
     * called again.
     */
    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (currentItem >= adapter.getCount()) {
            currentItem = 0;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int preSelect = currentItem;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            LayoutParams lp = fill ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(tab, lp);
        }
        applySelection(currentItem, 0);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        applySelection(currentItem, 0);
    }

    @Override
    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        applySelection(item, 0);
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        applySelection(position, positionOffset);
    }

    private void applySelection(int position, float positionOffset) {
        for (int i = 0; i < getChildCount(); i++) {
            float percent = i == position ? 1 - positionOffset : (i == position + 1 ? positionOffset : 0);
            View tab = getChildAt(i);
            tab.setSelected(percent >= 0.5f);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, percent);
            }
        }
    }
}
