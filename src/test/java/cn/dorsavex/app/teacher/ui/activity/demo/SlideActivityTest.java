/*
 * Clicks each of SlideActivity's buttons in turn and checks which activity each click starts.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.GuideActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The demo menu: each button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    @Test
    public void opensGuideTopTabsAndTabs() {
        SlideActivity menu = Robolectric.buildActivity(SlideActivity.class).setup().get();
        // Parallel arrays: clicking buttons[i] must start screens[i].
        int[] buttons = {R.id.guide, R.id.top_tab, R.id.tab};
        Class<?>[] screens = {GuideActivity.class, TopTabActivity.class, TabActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Wait.click(menu, buttons[i]);
            // Each click's intent is read as the next started activity, in click order.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
