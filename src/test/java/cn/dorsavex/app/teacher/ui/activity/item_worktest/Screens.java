package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** What the homework and test screens' tests share. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The tree screen as the tab's button opens it; the rows at the positions tapped; the screen the leaf opens. */
    static Intent leaf(String from, int... positions) throws InterruptedException {
        WorkIndexActivity index = start(WorkIndexActivity.class, new Intent().putExtra("from", from));
        ListView tree = list(index, R.id.catelog_listview);
        assertTrue(Wait.until(() -> tree.getCount() > 1));
        for (int position : positions) {
            tree.performItemClick(null, position, 0);
        }
        return Wait.nextScreen(index);
    }

    static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The list's rows, under its header row. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(ListView list) {
        List<T> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            rows.add((T) list.getItemAtPosition(i));
        }
        return rows;
    }

    /** Whether a view of the screen shows the text (a notice is such a view). */
    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Pulls the list down and lets go. */
    static void pull(Activity screen, int id) {
        View list = screen.findViewById(id);
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
