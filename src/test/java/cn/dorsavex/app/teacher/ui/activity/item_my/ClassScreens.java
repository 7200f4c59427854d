/*
 * Holds helpers shared by the My tab tests. They tap shown text and wait out a dialog's close,
 * send a pull gesture to a list as raw touch events, add a teacher to a class with a chosen join
 * status, and run steps while the in-process backend is in maintenance mode. The maintenance flag
 * is shared state on the backend, so it is always turned off again, even when the steps throw.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.dorsavex.app.teacher.Wait;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/**
 * What the class tests share: finding shown texts (dialogs, notices) and tapping them; the My tab's
 * lists are pulled, and its requests made to fail, here too.
 */
final class ClassScreens {

    /**
     * The class has only static helpers, so no instances are made.
     */
    private ClassScreens() {
    }

    /** Taps the shown text, then lets a closing dialog finish its animation. */
    static void tap(Object screen, String text) {
        Wait.shown(screen, text).performClick();
        // Running the main looper ahead one second lets delayed work, such as a dialog's dismiss
        // animation, finish before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger on the view from one height to another, let go there: a pull down (or up) of a list. */
    static void pull(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        // Every event shares one downTime. x stays fixed at 100 and one move stops at the
        // midpoint. For example, pull(view, 100, 400) sends DOWN at 100, MOVE at 250, MOVE at 400,
        // then UP at 400.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 100, step[1], 0));
        }
    }

    /** Steps of a test that may throw. */
    interface Steps {
        /**
         * The steps can throw checked exceptions, which Runnable does not allow, so lambdas with
         * Wait calls fit here.
         */
        void run() throws Exception;
    }

    /** Runs the steps while the server answers every request with its maintenance error ("1003"). */
    static void failing(Steps steps) throws Exception {
        Backend backend = Backend.startInProcess();
        backend.maintenance = true;
        try {
            steps.run();
        } finally {
            // The flag is cleared in finally, so a failing assertion inside the steps cannot leave
            // later steps or tests with a server that always errors.
            backend.maintenance = false;
        }
    }

    /** The teacher, joined ("1") or applying ("2") or refused ("0"), as the class's member. */
    static Store.Member member(Store.SchoolClass schoolClass, Store.Teacher teacher, String joinStatus) throws Exception {
        Store.Member member = new Store.Member();
        member.teacherId = teacher.id;
        member.joinStatus = joinStatus;
        // The members list is changed while holding the store's monitor, the same lock
        // MessageActivityTest takes for its own writes to the store.
        synchronized (Backend.startInProcess().store) {
            schoolClass.teachers.add(member);
        }
        return member;
    }
}
