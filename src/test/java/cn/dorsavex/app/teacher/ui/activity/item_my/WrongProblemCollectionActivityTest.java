/*
 * Builds the wrong-answer book with no intent and checks its expandable list: five groups, with
 * five problems in the first. A long press puts the list into selection mode. A tick and the
 * confirm button then delete one problem, and a plain click on a problem opens its detail screen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The native wrong-answer book (started through the manifest): select by long press, delete, open one. */
@RunWith(RobolectricTestRunner.class)
public class WrongProblemCollectionActivityTest {

    @Test
    public void aLongPressSelectsTheTickedAreDeletedAndAProblemOpensItsDetail() {
        WrongProblemCollectionActivity book = Robolectric.buildActivity(WrongProblemCollectionActivity.class).setup().get();
        ExpandableListView list = book.findViewById(R.id.wpc_listview);
        ExpandableListAdapter problems = list.getExpandableListAdapter();
        assertEquals(5, problems.getGroupCount());
        assertEquals(5, problems.getChildrenCount(0));
        list.expandGroup(0);

        View row = problems.getChildView(0, 1, false, null, list);
        // With group 0 expanded, flat position 0 is its header and position 2 is its second child,
        // the row built above.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 0);
        assertEquals(View.VISIBLE, book.findViewById(R.id.wp_operation).getVisibility());
        // The child view is built again after the long press, so it reflects the check box that
        // selection mode makes visible.
        View tick = problems.getChildView(0, 1, false, null, list).findViewById(R.id.wpc_checkbox);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        Wait.click(book, R.id.wp_operation_ok);
        // Deleting the ticked problem leaves four in the group and hides the operation bar again.
        assertEquals(4, problems.getChildrenCount(0));
        assertEquals(View.GONE, book.findViewById(R.id.wp_operation).getVisibility());
        assertTrue(Wait.shown(book, "删除成功") != null);

        // Flat position 1 is the first child of the expanded group, so the click opens that
        // problem's detail screen.
        list.performItemClick(row, 1, 0);
        assertEquals(WPC_DetailActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachProblemRowShowsItsTitleAndText() {
        WrongProblemCollectionActivity book = Robolectric.buildActivity(WrongProblemCollectionActivity.class).setup().get();
        ((ExpandableListView) book.findViewById(R.id.wpc_listview)).expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's text joins the title and options with line breaks and is matched as a whole.
        assertTrue(Wait.shown(book, "小章节的标题\nA 选项\n B 选项 \n C 选项 \n D 选项") != null);
    }
}
