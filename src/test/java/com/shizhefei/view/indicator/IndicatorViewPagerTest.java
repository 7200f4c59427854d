/*
 * Wires a FixedIndicatorView and a ViewPager into one IndicatorViewPager inside a real
 * FragmentActivity, then checks syncing in both directions. A tab click must move the pager, and
 * moving the pager, directly or through IndicatorViewPager, must move the tab selection. Selection
 * is read from getCurrentItem and also from tab text colour, which OnTransitionTextListener sets
 * to red for the selected tab and black for the rest. The main looper is idled after each change
 * so that posted work runs before the checks.
 */
package com.shizhefei.view.indicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewPagerTest {

    @Test
    public void tabsTurnThePagerAndThePagerMovesTheTabs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FixedIndicatorView indicator = new FixedIndicatorView(activity);
        ViewPager viewPager = new ViewPager(activity);
        // A fragment pager adapter places its fragments by the container's id and rejects a
        // ViewPager without one; generateViewId supplies a unique id.
        viewPager.setId(View.generateViewId());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator);
        root.addView(viewPager);
        // Setting the root as content attaches both views to the window, so they are laid out and
        // fragments can be added.
        activity.setContentView(root);

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.RED, Color.BLACK));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Every tab is a new TextView. assertSelected casts each tab to TextView to read
                // its colour.
                TextView tab = new TextView(container.getContext());
                tab.setText("页" + position);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                return new Fragment();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(indicator, 0);

        // Tabs are the indicator's children in order, so child 2 is the third tab.
        indicator.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewPager.getCurrentItem());
        assertSelected(indicator, 2);

        // false turns off smooth scrolling, so the page changes at once.
        viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(indicator, 1);

        indicatorViewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, viewPager.getCurrentItem());
        assertSelected(indicator, 0);
    }

    private static void assertSelected(FixedIndicatorView indicator, int selected) {
        assertEquals(selected, indicator.getCurrentItem());
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int color = ((TextView) indicator.getChildAt(i)).getCurrentTextColor();
            // The message names the tab index, so a wrong colour points at its tab.
            assertEquals("tab " + i, i == selected ? Color.RED : Color.BLACK, color);
        }
    }
}
