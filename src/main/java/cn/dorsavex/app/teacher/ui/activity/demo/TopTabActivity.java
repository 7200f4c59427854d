/*
 * Builds a scrolling tab strip over a ViewPager, with one tab and one page for each entry of the
 * top_tab_names string array. onCreate loads the names into tabNames first, because TabAdapter
 * reads that array for its count, its tab labels and its page fragments. The IndicatorViewPager
 * then links the indicator and the pager, so swiping and tapping stay in step. Each page is a
 * PageFragment that carries its tab's name in its arguments Bundle and shows it centred.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Demo of a scrollable top tab strip joined to swipeable pages, one page per tab.
 */
public class TopTabActivity extends BaseFragmentActivity {
    /**
     * Set in onCreate before the adapter is attached. TabAdapter reads it for the count, the
     * labels and the page text, so its length fixes the number of tabs.
     */
    private String[] tabNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_tab);
        tabNames = getResources().getStringArray(R.array.top_tab_names);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.top_tab_indicator);
        // The first colour is used for the selected tab's text and the second for all other tabs.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.font_green), ContextCompat.getColor(this, R.color.font_darkblack)));
        ViewPager viewPager = (ViewPager) findViewById(R.id.top_tab_viewPager);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when the indicator passes one back, so view_tab_item is inflated
            // only when no view is recycled. The cast requires that layout's root to be a
            // TextView.
            TextView textView = (TextView) (convertView == null ? getLayoutInflater().inflate(R.layout.view_tab_item, container, false) : convertView);
            textView.setText(tabNames[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The position indexes tabNames directly, so it runs from 0 to getCount()-1. With
            // three names, position 2 builds the page for the third name.
            return PageFragment.newInstance(tabNames[position]);
        }
    }

    /**
     * One page: its tab's name in the middle.
     */
    public static class PageFragment extends Fragment {
        private static final String KEY_TEXT = "text";

        /**
         * The text goes through setArguments rather than a field, so it is still there when the
         * system recreates the fragment with its no-argument constructor.
         */
        static PageFragment newInstance(String text) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString(KEY_TEXT, text);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getActivity());
            textView.setGravity(Gravity.CENTER);
            // Expects the arguments set by newInstance. A PageFragment created any other way has
            // no arguments to read here.
            textView.setText(getArguments().getString(KEY_TEXT));
            return textView;
        }
    }
}
