/*
 * Tests the knowledge tree screen PreLessListActivity and holds the helpers other pre-lesson tests
 * import. listOf unwraps the PullToRefreshListView; rows and tap read and click the rows below its
 * header; view finds a shown text in the window; pull fakes a drag. The tree test follows
 * TabActivity into the 课件 tree, opens and closes roots, checks that the last leaf is kept and
 * restored, then changes the teacher's material on the server and pulls. The video test checks the
 * two notices for leaves with nothing to play.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** The knowledge tree of the pre-lesson tab: one root open at a time, the last leaf kept, pull reloads. */
@RunWith(RobolectricTestRunner.class)
public class PreLessListActivityTest {

    @Test
    public void theTreeOpensOneRootAtATimeAndReopensWhereTheTeacherLeft() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13630000001", "01", "chn-pep-1a");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(Wait.until(() -> tab.findViewById(R.id.pl_ppt) != null));
        Wait.click(tab, R.id.pl_ppt);
        Intent open = Wait.nextScreen(tab);
        // The column reaches the tree as "from"; the same intent is reused below to reopen the
        // tree.
        assertEquals("课件", open.getStringExtra("from"));

        PreLessListActivity tree = Robolectric.buildActivity(PreLessListActivity.class, open).setup().get();
        ListView list = listOf(tree, R.id.catelog_listview);
        // the first root opens by itself
        assertTrue(Wait.until(() -> rows(list).size() == 4));
        assertEquals(Arrays.asList("第一单元 识字（一）", "第1课 天地人", "第2课 金木水火土", "第二单元 汉语拼音"), rows(list));
        tap(list, "第二单元");
        // Opening the second root closes the first: its lessons go as the second root's appear.
        assertEquals(Arrays.asList("第一单元 识字（一）", "第二单元 汉语拼音", "第1课 a o e", "第2课 i u ü"), rows(list));
        tap(list, "第二单元");
        // Tapping an open root closes it, leaving only the two roots.
        assertEquals(Arrays.asList("第一单元 识字（一）", "第二单元 汉语拼音"), rows(list));
        tap(list, "第二单元");
        tap(list, "i u ü");
        // The tapped leaf is marked in h_main as the next screen opens.
        assertEquals("第2课 i u ü *", rows(list).get(3));
        Intent ppt = Wait.nextScreen(tree);
        assertEquals(PLPPTListActivity.class.getName(), ppt.getComponent().getClassName());
        assertEquals("k03-chn-pep-1a-2-2", ((MenuTree) ppt.getSerializableExtra("treeBean")).getId());
        // The leaf is kept under "03", the key this 课件 tree uses, and its id also reaches
        // PLPPTListActivity as treeBean.
        assertEquals("k03-chn-pep-1a-2-2", teacher.lastKnowledge.get("03"));

        PreLessListActivity again = Robolectric.buildActivity(PreLessListActivity.class, open).setup().get();
        ListView reopened = listOf(again, R.id.catelog_listview);
        assertTrue(Wait.until(() -> rows(reopened).size() == 4));
        // A fresh tree opens the root that holds the kept leaf, not the first root, and marks that
        // leaf.
        assertEquals(Arrays.asList("第一单元 识字（一）", "第二单元 汉语拼音", "第1课 a o e", "第2课 i u ü *"), rows(reopened));

        // the teacher's textbook changed on the server: a pull shows its tree
        synchronized (Backend.startInProcess().store) {
            // The material is changed under the store's lock; the open tree shows it only after
            // the pull below.
            teacher.materialId = "math-pep-1a";
        }
        pull(again.findViewById(R.id.catelog_listview));
        assertTrue(Wait.until(() -> rows(reopened).equals(Arrays.asList("第一单元 准备课", "第二单元 位置"))));
    }

    @Test
    public void aVideoLeafSaysWhenThereIsNoVideoColumnOrNoVideo() throws Exception {
        Accounts.loggedIn("13630000002", "03", "eng-pep-3a");
        PreLessListActivity english = video();
        ListView list = listOf(english, R.id.catelog_listview);
        assertTrue(Wait.until(() -> rows(list).size() == 4));
        tap(list, "Part A");
        // An English root's leaf with no video column gives a notice instead of a screen.
        assertTrue(Wait.until(() -> view(english, "此模块下没有视频栏目") != null));

        Accounts.loggedIn("13630000003", "01", "chn-pep-1a");
        PreLessListActivity chinese = video();
        ListView rows = listOf(chinese, R.id.catelog_listview);
        // the root kept open is the English one, which this tree hasn't: all stay closed
        assertTrue(Wait.until(() -> rows(rows).size() == 2));
        tap(rows, "第二单元");
        tap(rows, "a o e");
        assertTrue(Wait.until(() -> view(chinese, "该知识点下还没有视频") != null));
        // A leaf without video starts no activity.
        assertNull(shadowOf(chinese).getNextStartedActivity());
    }

    static PreLessListActivity video() {
        return Robolectric.buildActivity(PreLessListActivity.class, new Intent().putExtra("from", "视频")).setup().get();
    }

    static ListView listOf(Activity activity, int id) {
        // getRefreshableView returns the inner ListView, whose child 0 is the pull header.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The texts of the list's rows (below its header), a highlighted one marked " *". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Starts at 1 to skip the header. Tree rows use tree_text and material rows use
        // pre_src_text; a row with neither fails with a NullPointerException.
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tree_text);
            if (text == null) {
                text = list.getChildAt(i).findViewById(R.id.pre_src_text);
            }
            // A row counts as highlighted when its text colour equals h_main.
            boolean marked = text.getCurrentTextColor() == list.getContext().getColor(R.color.h_main);
            rows.add(text.getText() + (marked ? " *" : ""));
        }
        return rows;
    }

    /** Taps the row that shows the text. */
    static void tap(ListView list, String text) {
        for (int i = 1; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches contained text regardless of case, so "第二单元" hits the
            // first row containing it.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // The child index i is passed as the position, which counts the header as ListView
                // positions do and holds while the list is not scrolled.
                list.performItemClick(list.getChildAt(i), i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no laid-out row contains the text.
        fail("no row shows " + text);
    }

    /** The shown view with the text (a notice, a dialog's button), or null. */
    static View view(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Narrows the contained-text matches to exact ones, so "确定" does not also pick the notice
        // "还有未完成的题目，确定提交？"; every match is taken to be a TextView.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A finger pulls the list down from its top and lets go. */
    static void pull(View view) {
        assertNotNull(view);
        long t = SystemClock.uptimeMillis();
        // Down at y 100, moves to 250 and 400, up at 400: a 300-pixel downward drag at a fixed x
        // of 100.
        float[] ys = {100, 250, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All four events share down time t and are spaced 20 ms apart, so they form one
            // gesture; each is recycled after dispatch.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
