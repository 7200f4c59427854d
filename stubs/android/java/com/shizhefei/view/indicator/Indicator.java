package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small working replacement for the ViewPagerIndicator library's tab strip interface (not served
 * by any registry). A strip builds one tab view per adapter position, marks the selected tab and
 * reports taps; IndicatorViewPager joins it to a ViewPager.
 */
public interface Indicator {

    /** Called for each tab as the selection moves; selectPercent runs from 0 (not selected) to 1. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface IndicatorAdapter {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setCurrentItem(int item);

    int getCurrentItem();

    /** Follows a swipe: the tab at position is (1 - positionOffset) selected, the next one positionOffset. */
    void onPageScrolled(int position, float positionOffset);
}
