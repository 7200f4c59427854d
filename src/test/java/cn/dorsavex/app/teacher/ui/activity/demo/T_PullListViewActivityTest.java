/*
 * Tests T_PullListViewActivity by sending real touch gestures to its PullToRefreshListView. A pull
 * down loads the first page of ten rows, and a pull up at the bottom appends the next ten. A later
 * pull down from the top resets to the first ten. pull() builds the drag as a sequence of
 * MotionEvents and then advances the main looper so the load finishes. name() renders a row to
 * read its label.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull list demo: ten rows a page; pulled up it adds the next page, pulled down it starts again. */
@RunWith(RobolectricTestRunner.class)
public class T_PullListViewActivityTest {

    @Test
    public void pullDownLoadsPageOnePullUpAppendsThenPullDownStartsAgain() {
        T_PullListViewActivity demo = Robolectric.buildActivity(T_PullListViewActivity.class).setup().get();
        PullToRefreshListView pull = demo.findViewById(R.id.t_listview);
        ListView list = pull.getRefreshableView();

        pull(pull, 300);
        // The adapter reports one item beyond the rows, so ten rows give a count of 11.
        assertEquals(10, list.getAdapter().getCount() - 1);
        // Scrolls far past the end, so the pull up starts from the last row and triggers loading
        // more. The short idle lets the scroll settle first.
        list.scrollListBy(10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(pull, -300);
        assertEquals(20, list.getAdapter().getCount() - 1);
        // Because of the extra item, row n sits at position n, so position 20 holds the twentieth
        // row.
        assertEquals("I am the 20", name(list, 20));

        // Scrolls back to the top, so the pull down refreshes instead of scrolling.
        list.scrollListBy(-10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(pull, 300);
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("I am the 1", name(list, 1));
    }

    /** Drags a finger the distance down (up when negative), lets go and waits out the load. */
    private static void pull(PullToRefreshListView pull, float distance) {
        // The drag starts at the list's vertical middle, at x 100.
        float y = pull.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Offsets for down, two moves and up: 0, a tenth of the distance, then the full distance,
        // which is held at release. For 300 that is 0, 30, 300, 300.
        float[] moved = {0, distance / 10, distance, distance};
        for (int i = 0; i < actions.length; i++) {
            // Event times are one millisecond apart from a shared down time, so the view sees a
            // single gesture.
            MotionEvent event = MotionEvent.obtain(time, time + i, actions[i], 100, y + moved[i], 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
        }
        // One second of main-looper time lets the load and the header's reset run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String name(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row view for that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.user_demo_name)).getText().toString();
    }
}
