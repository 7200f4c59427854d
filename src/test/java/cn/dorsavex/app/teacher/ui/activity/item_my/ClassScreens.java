package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dorsavex.app.teacher.Wait;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** What the class tests share: finding shown texts (dialogs, notices) and tapping them. */
final class ClassScreens {

    private ClassScreens() {
    }

    /** Taps the shown text, then lets a closing dialog finish its animation. */
    static void tap(Object screen, String text) {
        Wait.shown(screen, text).performClick();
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
