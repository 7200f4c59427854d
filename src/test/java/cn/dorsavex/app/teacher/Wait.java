/*
 * Test helpers that drive Robolectric's main looper by hand. until runs queued main-thread work,
 * checks a condition and sleeps 10 ms between tries so that background threads can post their
 * results; nextScreen and the other tests' waits are built on it. shown searches a view tree for a
 * visible view with a given text.
 */
package cn.dorsavex.app.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** The app's network answers arrive on the main looper: tests run it until what they wait for. */
public final class Wait {

    private Wait() {
    }

    /** Runs the main looper every 10 ms until the condition holds; false if it doesn't in 10 s. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first means the condition is checked at least once, even after the deadline
            // has passed.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** The next screen the activity starts, once it does; null if none in 10 s. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands out each queued started intent once; the assignment keeps
        // the last poll's result, which is null on timeout.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the activity's view; the looper runs after it, as ButterKnife's next click needs. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the text in the screen's window (its dialogs and notices too) or under the view, or null. */
    public static View shown(Object screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        // An invisible or gone view hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, so styled text such as a Spanned matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match found is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
