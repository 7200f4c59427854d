/*
 * Helpers that the work screens' Robolectric tests share. They start screens, walk the work tree
 * to a leaf, seed an earlier assignment into the backend's store and read list rows. They also
 * fake pull gestures with synthetic touch events. pulledAgainAfterAFailedPull ties these together:
 * it needs a list that has already loaded, toggles the backend's maintenance flag around one pull,
 * and then pulls again.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import backend.Backend;
import backend.Store;

/** What the homework and test screens' tests share. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume to visible, so its views
        // exist and its first requests have been issued.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The tree screen as the tab's button opens it; the rows at the positions tapped; the screen the leaf opens. */
    static Intent leaf(String from, int... positions) throws InterruptedException {
        WorkIndexActivity index = start(WorkIndexActivity.class, new Intent().putExtra("from", from));
        ListView tree = list(index, R.id.catelog_listview);
        // The tree loads asynchronously. The positions are tapped only once rows beyond the header
        // exist, so position 1 is the first real row.
        assertTrue(Wait.until(() -> tree.getCount() > 1));
        for (int position : positions) {
            tree.performItemClick(null, position, 0);
        }
        // Returns the intent of the screen the last tap started. The caller starts that screen
        // itself.
        return Wait.nextScreen(index);
    }

    /**
     * A paper the teacher assigned earlier to every student of the class, stored as WorkAssignActivity
     * stores it; deadline as the app sends it (yyyy-MM-dd'T'HH:mm:ss, 8 hours before the local time).
     */
    static Store.Assignment assigned(Store.Teacher teacher, String paperId, String deadline, Store.SchoolClass to)
            throws IOException {
        Store store = Backend.startInProcess().store;
        // paperId must name a paper stored under "papers"; otherwise the get calls below have
        // nothing to read.
        JsonObject paper = store.find("papers", "paperId", paperId);
        Store.Assignment assignment = new Store.Assignment();
        assignment.teacherId = teacher.id;
        assignment.paperId = paperId;
        assignment.paperType = paper.get("paperType").getAsString();
        assignment.paperName = paper.get("paperName").getAsString();
        assignment.objType = "class";
        assignment.classIds.add(to.classId);
        to.students.forEach(student -> assignment.studentIds.add(student.studentId));
        // The name is the grade prefix plus the class name, for example "一年级" + "7班" gives
        // "一年级7班".
        assignment.objName = "一年级" + to.className;
        assignment.deadline = deadline;
        // The add holds the store's own lock, so it cannot interleave with other code that locks
        // the same store.
        synchronized (store) {
            store.assignments.add(assignment);
        }
        return assignment;
    }

    static ListView list(Activity screen, int id) {
        // The id must name a PullToRefreshListView, or the cast fails. Callers get the inner
        // ListView that holds the adapter and the rows.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The list's rows, under its header row. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(ListView list) {
        List<T> rows = new ArrayList<>();
        // Starting at the header count skips header rows. With one header and three papers,
        // getCount() is 4 and indexes 1 to 3 are returned.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            rows.add((T) list.getItemAtPosition(i));
        }
        return rows;
    }

    /** Pulls the list down and lets go. */
    static void pull(Activity screen, int id) {
        // The y values run down 10, 300, 600 and then lift at 600, a 590-pixel downward pull from
        // near the top.
        drag(screen, id, new float[]{10, 300, 600, 600});
    }

    /** Pulls the list, scrolled to its end, up and lets go. */
    static void pullUp(Activity screen, int id) {
        ListView rows = list(screen, id);
        // The pull-up only triggers when the last row is shown. Idling the main looper lets the
        // selection lay out before the drag starts.
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(screen, id, new float[]{600, 300, 10, 10});
    }

    /** Pulls the loaded list while the backend is down, then again once it is back: true once the rows come again. */
    static boolean pulledAgainAfterAFailedPull(Activity screen, int id) throws Exception {
        ListView rows = list(screen, id);
        assertTrue(Wait.until(() -> rows.getCount() > 1));
        // The row object is kept by reference. A reload that builds new row objects makes the
        // later != comparison true.
        Object first = rows.getItemAtPosition(1);
        Backend backend = Backend.startInProcess();
        PullToRefreshListView refresh = screen.findViewById(id);
        // The finally block clears the flag even when an assertion fails, so the backend is not
        // left refusing requests for later tests.
        backend.maintenance = true;
        try {
            pull(screen, id);
            assertTrue(refresh.isRefreshing());
            assertTrue(Wait.until(() -> !refresh.isRefreshing()));
        } finally {
            backend.maintenance = false;
        }
        pull(screen, id);
        return Wait.until(() -> rows.getItemAtPosition(1) != first);
    }

    private static void drag(Activity screen, int id, float[] ys) {
        View list = screen.findViewById(id);
        // All events share one down time `t`, with event times 0, 20, 40 and 60 ms after it. x
        // stays at 100 and only y moves.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // `actions` has four entries, so `ys` must hold exactly four values: down, two moves,
            // up.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
