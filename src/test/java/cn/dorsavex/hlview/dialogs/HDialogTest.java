/*
 * Drives HDialog inside a Robolectric activity. Each test opens a dialog and clicks a view found
 * in the activity's content frame. It then advances the main looper past the close animation
 * before checking isShowing and the listeners. The click and dismiss listeners append to lists
 * that are shared across loop rounds, so indexes in the assertions count every dialog opened so
 * far in that test.
 */
package cn.dorsavex.hlview.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class HDialogTest {

    private Activity activity;
    private final List<Integer> clicks = new ArrayList<>();
    private final List<Object> dismissed = new ArrayList<>();
    private final OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            clicks.add(position);
        }
    };
    private final OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            dismissed.add(o);
        }
    };

    @Before
    public void setUp() {
        // setup() brings the activity up to resumed, so its content frame exists for the helpers
        // below to search.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonsReportDestructiveThenOthersAndCancelAsMinusOne() {
        HDialog dialog = new HDialog(activity);
        String[] texts = {"删除", "甲", "乙", "取消"};
        // Matched to texts by index: the destructive button reports 0, the other buttons 1 and 2,
        // and the cancel button -1.
        int[] positions = {0, 1, 2, -1};
        for (int i = 0; i < texts.length; i++) {
            // The same HDialog is shown again each round, so the loop also checks that it can
            // reopen after closing.
            dialog.showDialogBottomButton("标题", "取消", new String[]{"删除"}, new String[]{"甲", "乙"},
                    clickListener, dismissListener);
            assertTrue(dialog.isShowing());
            Wait.shown(content(), texts[i]).performClick();
            assertEquals(positions[i], (int) clicks.get(i));
            // The dismiss listener hears of the close, with the dialog itself, after the animation.
            assertEquals(i, dismissed.size());
            // One second of looper time is taken as enough for the close animation to end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());
            assertSame(dialog.getAlertView(), dismissed.get(i));
        }
    }

    @Test
    public void backgroundTapClosesOnlyCancelableDialogs() {
        HDialog dialog = new HDialog(activity, dismissListener);
        dialog.showDialogSimple("标题", "内容", new String[]{"好"}, clickListener);
        // The view added last to the content frame is taken here as the dialog's background layer.
        lastChild().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // showDialogSimple gets no cancel text, and the test expects that dialog to stay open
        // after a background tap.
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.showDialog("标题", "内容", "取消", new String[]{"好"}, clickListener);
        lastChild().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        // The background tap is expected to close the dialog without reaching the click listener.
        assertTrue(clicks.isEmpty());
        assertSame(dialog.getAlertView(), dismissed.get(0));
    }

    private ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private View lastChild() {
        return content().getChildAt(content().getChildCount() - 1);
    }
}
