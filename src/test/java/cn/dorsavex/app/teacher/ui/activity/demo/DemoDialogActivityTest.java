/*
 * Clicks each button of DemoDialogActivity, waits for its dialog, presses one of the dialog's
 * buttons, and collects the toasts that follow. It then checks that the dialog is gone and that
 * the toasts match. The rounds table drives the loop: per row, a button id, a text proving the
 * dialog is shown, the text of the button to press, and then the toasts expected in order. Toasts
 * are collected in two phases, one for the press and one after the closing animation, so callbacks
 * fired on dismiss are caught too.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dialog demo: each button's dialog, and the choice made in it told back as toasts. */
@RunWith(RobolectricTestRunner.class)
public class DemoDialogActivityTest {

    @Test
    public void eachButtonShowsItsDialogAndTellsTheChoice() {
        DemoDialogActivity demo = Robolectric.buildActivity(DemoDialogActivity.class).setup().get();
        // Example row: showDialog_normal2 opens a dialog containing "内容". Pressing "取消" should
        // toast "onItemClick-1", then "onDismiss" once the dialog closes.
        Object[][] rounds = {
                {R.id.showdialog, "对话框", "确定"},
                {R.id.showDialog_normal1, "内容", "确定", "onItemClick0", "onDismiss"},
                {R.id.showDialog_normal2, "内容", "取消", "onItemClick-1", "onDismiss"},
                {R.id.showDialogSimple1, "内容", "确定", "onItemClick0"},
                {R.id.showDialogSimple2, "内容", "确定", "onItemClick0", "onDismiss"},
                {R.id.showDialogMore, "高亮", "普通2", "onItemClick2"},
                {R.id.showDialogBottom1, "标题", "普通1", "onItemClick1"},
                {R.id.showDialogBottom2, "标题", "高亮", "onItemClick0", "onDismiss"},
                {R.id.showDialogBottomContent, "内容", "取消", "onItemClick-1"},
                {R.id.showDialogBottomPhoto, "标题", "普通2", "onItemClick1"},
                {R.id.showDialogInput, "内容", "确定", "onItemClick0"},
        };
        for (Object[] round : rounds) {
            Wait.click(demo, (Integer) round[0]);
            assertNotNull(Wait.shown(demo, (String) round[1]));
            List<Object> toasts = new ArrayList<>();
            // The toast count is taken before the press, so only a toast the press causes is
            // recorded. At most one toast is kept per phase.
            int count = ShadowToast.shownToastCount();
            Wait.shown(demo, (String) round[2]).performClick();
            if (ShadowToast.shownToastCount() > count) {
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
            // The count is taken again so that only a toast raised while the dialog closes is
            // added second.
            count = ShadowToast.shownToastCount();
            // the dialog closes once its closing animation has run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (ShadowToast.shownToastCount() > count) {
                toasts.add(ShadowToast.getTextOfLatestToast());
            }

            assertNull(Wait.shown(demo, (String) round[1]));
            // Only the row's items from index 3 onward are expected. For the first row that list
            // is empty, so its dialog must raise no toast.
            assertEquals(Arrays.asList(round).subList(3, round.length), toasts);
        }
    }
}
