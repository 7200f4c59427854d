/*
 * Pages through intro texts from a string array in a ViewPager, with one inflated page per entry.
 * The last page gets a start button that opens the login screen and closes this one.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;

/**
 * 引导页：首次进入APP时的介绍页，最后一页的按钮进入登录页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The array sets the page count; an empty array means no pages and so no way to reach the
        // start button.
        pages = getResources().getStringArray(R.array.guide_pages);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        viewPager.setAdapter(new GuideAdapter());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_start) {
            openActivity(LoginActivity.class, null);
            // Finishing keeps back from returning to the guide once login has opened.
            finish();
        }
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide_page, container, false);
            ((TextView) view.findViewById(R.id.guide_text)).setText(pages[position]);
            // Only the last page shows and wires the start button; for three entries that is
            // position 2.
            if (position == pages.length - 1) {
                Button start = (Button) view.findViewById(R.id.guide_start);
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(GuideActivity.this);
            }
            // The page has to be added to the container by hand, and destroyItem removes that same
            // view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
