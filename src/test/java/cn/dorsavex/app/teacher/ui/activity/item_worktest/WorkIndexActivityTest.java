/*
 * Drives the work tree screen under Robolectric with the in-process backend. The first test opens
 * the tree from the tab with "布置作业", expands a unit and taps a leaf whose intent carries the node
 * and its homework categories. It then shows that a fresh screen reopens that unit with the leaf
 * marked, that a pull reloads it, and that a textbook lacking that unit falls back to the first
 * one. The other tests run the failed-pull check and show that a subject without categories starts
 * nothing.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.WorkType;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The homework tree: opened from the tab, it reopens the node opened last; a leaf asks its types. */
@RunWith(RobolectricTestRunner.class)
public class WorkIndexActivityTest {

    private static List<String> texts(ListView tree) {
        List<String> texts = new ArrayList<>();
        // Screens.rows skips the header, so the texts start at the first tree node.
        for (Object row : Screens.rows(tree)) {
            texts.add(((MenuTree) row).getText());
        }
        return texts;
    }

    private static ListAdapter adapter(ListView tree) {
        return ((HeaderViewListAdapter) tree.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void theTabOpensTheTreeWhoseLeafOpensItsTypesAndTheNextVisitReopensTheNode() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13640000001", "02", "math-pep-1a");
        TabActivity tab = Screens.start(TabActivity.class, new Intent());
        ViewGroup tabs = tab.findViewById(R.id.tabmain_indicator);
        assertTrue(Wait.until(() -> tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        assertTrue(Wait.until(() -> tab.findViewById(R.id.f_work) != null));
        Wait.click(tab, R.id.f_work);
        Intent open = Wait.nextScreen(tab);
        assertEquals("布置作业", open.getStringExtra("from"));

        WorkIndexActivity index = Screens.start(WorkIndexActivity.class, open);
        ListView tree = Screens.list(index, R.id.catelog_listview);
        assertTrue(Wait.until(() -> tree.getCount() > 1));
        // Only the first unit starts expanded, with its lessons listed under it and the second
        // unit collapsed.
        assertEquals(Arrays.asList("第一单元 准备课", "第1课 数一数", "第2课 比多少", "第二单元 位置"), texts(tree));
        // With one header row, position 4 is rows index 3, "第二单元 位置". Opening it collapses the
        // first unit, giving the order in `second`.
        tree.performItemClick(null, 4, 0);
        List<String> second = Arrays.asList("第一单元 准备课", "第二单元 位置", "第1课 上、下、前、后", "第2课 左、右");
        assertEquals(second, texts(tree));
        // Position 3 is rows index 2, the lesson "第1课 上、下、前、后", a leaf, so WorkTypeActivity starts
        // instead of the tree changing.
        tree.performItemClick(null, 3, 0);
        Intent types = Wait.nextScreen(index);
        assertEquals(WorkTypeActivity.class.getName(), types.getComponent().getClassName());
        assertEquals("k04-math-pep-1a-2-1", ((MenuTree) types.getSerializableExtra("treeBean")).getId());
        List<WorkType> categories = ((WorkType) types.getParcelableExtra("beans")).getChildsList();
        assertEquals("03", categories.get(0).getSubType());
        assertEquals("冲A", categories.get(1).getChildsList().get(2).getTitle());

        // the next visit reopens the second unit with the leaf marked; a pull loads it again, once
        WorkIndexActivity again = Screens.start(WorkIndexActivity.class, open);
        ListView reopened = Screens.list(again, R.id.catelog_listview);
        assertTrue(Wait.until(() -> reopened.getCount() > 1));
        assertEquals(second, texts(reopened));
        // Position 3 is again the leaf tapped on the earlier visit, now reopened with its selected
        // flag set.
        assertTrue(((MenuTree) reopened.getItemAtPosition(3)).isSelected());
        ListAdapter loaded = adapter(reopened);
        Screens.pull(again, R.id.catelog_listview);
        // A new wrapped adapter shows the pull loaded the tree again. The texts after it prove the
        // reload kept the reopened unit.
        assertTrue(Wait.until(() -> adapter(reopened) != loaded));
        assertEquals(second, texts(reopened));

        // on another textbook, whose tree lacks the unit opened last, the first unit opens
        teacher.materialId = "chn-pep-1a";
        ListView chinese = Screens.list(Screens.start(WorkIndexActivity.class, open), R.id.catelog_listview);
        assertTrue(Wait.until(() -> chinese.getCount() > 1));
        assertEquals(Arrays.asList("第一单元 识字（一）", "第1课 天地人", "第2课 金木水火土", "第二单元 汉语拼音"), texts(chinese));
    }

    @Test
    public void aPullThatFailsEndsSoTheNextPullLoadsTheTree() throws Exception {
        Accounts.loggedIn("13640000014", "02", "math-pep-1a");
        WorkIndexActivity index = Screens.start(WorkIndexActivity.class, new Intent().putExtra("from", "布置测试"));
        assertTrue(Screens.pulledAgainAfterAFailedPull(index, R.id.catelog_listview));
    }

    @Test
    public void aSubjectWithoutHomeworkCategoriesHasNone() throws Exception {
        // a physics teacher on the maths textbook: physics has no homework categories
        Accounts.loggedIn("13640000002", "06", "math-pep-1a");
        WorkIndexActivity index = Screens.start(WorkIndexActivity.class, new Intent().putExtra("from", "布置作业"));
        ListView tree = Screens.list(index, R.id.catelog_listview);
        assertTrue(Wait.until(() -> tree.getCount() > 1));
        // Position 2 is rows index 1, the leaf "第1课 数一数". A subject without homework categories
        // shows a message there and starts no screen.
        tree.performItemClick(null, 2, 0);
        assertTrue(Wait.until(() -> Wait.shown(index, "没有可用的作业") != null));
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
