/*
 * Builds a two-tab message box: a FixedIndicatorView tab strip is linked to a ViewPager through
 * IndicatorViewPager and fed by MessageAdapter. TITLES fixes both the tab count and the labels.
 * getFragmentForPage must keep the same order, with the system page at 0 and the apply page at 1.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_my.ApplyMsgFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_my.SysMsgFragment;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 消息盒子: system messages and class-join applications on two tabs. The extra "type" ("system"
 * or "apply", from a push notification) picks the tab shown first.
 */
public class MessageActivity extends BaseFragmentActivity {
    /**
     * Index 0 is the system tab and index 1 the apply tab; the "apply" extra in onCreate selects
     * index 1.
     */
    private static final String[] TITLES = {"系统消息", "申请消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.msg_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.msg_viewPager);
        // The first color goes to the selected tab's text and the second to the other tabs.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                ContextCompat.getColor(this, R.color.font_green), ContextCompat.getColor(this, R.color.font_lightblack)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MessageAdapter(getSupportFragmentManager()));
        // Any other value, including a missing extra, leaves the first tab showing; false jumps to
        // the tab without a swipe animation.
        if ("apply".equals(getIntent().getStringExtra("type"))) {
            indicatorViewPager.setCurrentItem(1, false);
        }
    }

    private class MessageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        MessageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // view_tab_top must have a TextView as its root, since the view is cast to one
                // below.
                convertView = getLayoutInflater().inflate(R.layout.view_tab_top, container, false);
            }
            ((TextView) convertView).setText(TITLES[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Every call builds a new fragment; position 1 and any higher value give the apply
            // page.
            return position == 0 ? new SysMsgFragment() : new ApplyMsgFragment();
        }
    }
}
