/*
 * Builds a PullToRefreshListView over a three-row BaseListAdapter, measured and laid out at 480 by
 * 800 so that rows and touches have real positions. One test checks that the inner ListView holds
 * a header at position 0, which shifts rows down by one, and that an in-row click listener still
 * gets the adapter's own position. The other sends synthetic drags through dispatchTouchEvent to
 * check which refresh callbacks fire in each mode. All listeners write to one events list, so the
 * order of the assertions matters.
 */
package cn.dorsavex.hlview.pullview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private final List<String> events = new ArrayList<>();
    private final List<String> items = Arrays.asList("甲", "乙", "丙");
    private PullToRefreshListView pullView;
    private BaseListAdapter<String> adapter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        pullView = new PullToRefreshListView(context);
        // Reuses convertView when one is given, and otherwise inflates the platform's one-line
        // row, whose TextView has the id text1.
        adapter = new BaseListAdapter<String>(context, items) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) (convertView != null ? convertView
                        : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
                row.setText(list.get(position));
                return row;
            }
        };
        pullView.setAdapter(adapter);
        // EXACTLY specs fix the size at 480 by 800. Without measure and layout the ListView would
        // have no row children to read or drag over.
        pullView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pullView.layout(0, 0, 480, 800);
    }

    @Test
    public void rowsSitOneBelowTheHeaderAndInViewClicksGetTheAdapterPosition() {
        ListView listView = pullView.getRefreshableView();
        // The first item is at position 1 because the header fills position 0.
        assertEquals("甲", listView.getItemAtPosition(1));
        assertEquals("甲", ((TextView) listView.getChildAt(1)).getText().toString());

        adapter.setOnInViewClickListener(android.R.id.text1, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                events.add(position + ":" + values);
            }
        });
        // The row is built straight from the adapter instead of being found in the list; position
        // 2 is the third item.
        View row = adapter.getView(2, null, listView);
        row.findViewById(android.R.id.text1).performClick();
        // The listener gets the adapter position 2 and its item, not the list position 3 that the
        // header would give.
        assertEquals(Arrays.asList("2:丙"), events);
    }

    @Test
    public void pullsCallTheListenersAndSetRefreshingDoesNot() {
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                events.add("refresh");
            }
        });
        pullView.setRefreshing();
        assertTrue(pullView.isRefreshing());
        assertTrue(events.isEmpty());
        // Ends the refresh so that the drags below start from idle.
        pullView.onRefreshComplete();

        // A short pull is let go without a refresh; a long one refreshes once.
        drag(100, 140);
        assertTrue(events.isEmpty());
        assertFalse(pullView.isRefreshing());
        // A 300-pixel downward drag. The 40-pixel drag above is expected to fall short of a
        // refresh.
        drag(100, 400);
        assertEquals(Arrays.asList("refresh"), events);
        assertTrue(pullView.isRefreshing());
        pullView.onRefreshComplete();

        pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The cast picks the OnRefreshListener overload, which a bare null would leave ambiguous.
        // It clears the single-callback listener before the two-way listener is set.
        pullView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                events.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                assertSame(pullView, refreshView);
                events.add("up");
            }
        });
        // In PULL_FROM_START an upward drag is expected to do nothing, so events still holds only
        // "refresh".
        drag(400, 100);
        assertEquals(1, events.size());
        pullView.setMode(PullToRefreshBase.Mode.BOTH);
        drag(400, 100);
        // The upward drag in BOTH mode started a refresh, and it is ended here so the downward
        // drag can start another one.
        pullView.onRefreshComplete();
        drag(100, 400);
        assertEquals(Arrays.asList("refresh", "up", "down"), events);
    }

    /**
     * Sends DOWN at fromY, a MOVE at the midpoint, then a MOVE and an UP at toY, 20 ms apart at x
     * 240, the middle of the 480-pixel width. For example, drag(100, 400) gives y values of 100,
     * 250, 400 and 400.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 240, ys[i], 0);
            pullView.dispatchTouchEvent(event);
            // obtain takes events from a shared pool, so each event is returned after dispatch.
            event.recycle();
        }
    }
}
