package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** What the class tests share: finding shown texts (dialogs, notices) and tapping them. */
final class ClassScreens {

    private ClassScreens() {
    }

    /** The shown view in the window (its dialogs and notices too) or under the root with the text, or null. */
    static View text(Object screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, then lets a closing dialog finish its animation. */
    static void tap(Object screen, String text) {
        text(screen, text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The teacher, joined ("1") or applying ("2") or refused ("0"), as the class's member. */
    static Store.Member member(Store.SchoolClass schoolClass, Store.Teacher teacher, String joinStatus) throws Exception {
        Store.Member member = new Store.Member();
        member.teacherId = teacher.id;
        member.joinStatus = joinStatus;
        synchronized (Backend.startInProcess().store) {
            schoolClass.teachers.add(member);
        }
        return member;
    }
}
