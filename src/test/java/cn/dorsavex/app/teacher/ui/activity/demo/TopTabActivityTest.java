/*
 * Drives the top-tab demo in Robolectric in both directions: a click on the third tab must move
 * the pager, and moving the pager to index 4 must move the indicator. Each step idles the main
 * looper before it asserts. page() reads the fragment on show, so the test also checks that the
 * page content matches the tab.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The top tabs demo: a tapped tab turns the pager to its page, a turned page selects its tab. */
@RunWith(RobolectricTestRunner.class)
public class TopTabActivityTest {

    @Test
    public void tabsSwitchThePages() {
        TopTabActivity demo = Robolectric.buildActivity(TopTabActivity.class).setup().get();
        ScrollIndicatorView indicator = demo.findViewById(R.id.top_tab_indicator);
        ViewPager pager = demo.findViewById(R.id.top_tab_viewPager);
        // The indicator's first child holds the tab views, so getChildAt(2) on it is the third
        // tab.
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        assertEquals("数学", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(2).performClick();
        // Runs the main looper's queued tasks, so the page change posted by the click has happened
        // before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("数学", page(demo, pager, 2).getText().toString());

        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, indicator.getCurrentItem());
        assertEquals("物理", page(demo, pager, 4).getText().toString());
    }

    private static TextView page(TopTabActivity demo, ViewPager pager, int position) {
        // Relies on the tag FragmentPagerAdapter gives its pages, "android:switcher:" + pager id +
        // ":" + position; position 2 thus finds the page at index 2. Its view is itself the
        // TextView.
        return (TextView) demo.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }
}
