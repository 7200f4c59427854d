/*
 * Checks WheelView's change and scroll listeners with a five-item text adapter and three visible
 * rows. setCurrentItem to the same item or past the last one is expected to stay silent, and
 * replacing the adapter is expected to keep the current item without an event. A drag must then
 * report start, each one-step change and end, in that order, into the shared events list.
 */
package cn.dorsavex.hlview.widget.wheelview.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorsavex.hlview.widget.wheelview.adapters.AbstractWheelTextAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Test
    public void listenersHearOnlyRealChangesAndTheDragAroundThem() {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(adapter());
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("end");
            }
        });
        // A new wheel already sits on item 0, so no change event is expected here.
        wheel.setCurrentItem(0);
        // 9 lies past the five items 0 to 4, and the test expects it to be ignored rather than
        // clamped.
        wheel.setCurrentItem(9);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(2);
        wheel.setViewAdapter(adapter());
        // Only 0>2 arrives: the repeated 2 and the new adapter add nothing.
        assertEquals(Arrays.asList("0>2"), events);
        assertEquals(2, wheel.getCurrentItem());

        // An UNSPECIFIED height lets the wheel size itself from its three visible rows, so one row
        // is a third of that height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        int itemHeight = wheel.getMeasuredHeight() / 3;
        long t = SystemClock.uptimeMillis();
        // The drag runs from 10 plus 2.5 row heights up to y 10, which is exactly 2.5 rows upward.
        // Starting from item 2, the test expects it to end on item 4 by way of 2>3 and 3>4.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 10 + 2.5f * itemHeight, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150, 10, 0));
        assertEquals(Arrays.asList("0>2", "start", "2>3", "3>4", "end"), events);
    }

    private AbstractWheelTextAdapter adapter() {
        return new AbstractWheelTextAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, 0, 20, 12) {
            @Override
            public int getItemsCount() {
                // A fixed count of 5, so the valid items are 0 to 4.
                return 5;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return "第" + index + "项";
            }
        };
    }
}
