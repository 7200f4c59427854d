/*
 * Tests the gold log. Each change to a teacher's gold is shown as a row with its reason, its
 * signed amount and its time, newest first and ten to a page. A pull up loads the next page after
 * the rows already shown, and a pull down reloads from the first page.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** The gold log: each change of the teacher's gold, newest first, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class GoldRecordActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsACoursewareBoughtInGold() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000001", "01", "chn-pep-1a");
        // Buying a courseware in gold puts one change of -50 into the log.
        CustomPPTListActivityTest.buy("1", null);

        GoldRecordActivity gold = Robolectric.buildActivity(GoldRecordActivity.class, Shop.open(R.id.layout_gold_coin)).setup().get();
        ListView list = ((PullToRefreshListView) gold.findViewById(R.id.gold_listview)).getRefreshableView();
        // There are 2 rows: the header and the single purchase.
        assertTrue(Wait.until(() -> list.getAdapter().getCount() == 2));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("私人定制课件", text(row, R.id.gold_type));
        assertEquals("-50", text(row, R.id.gold_count));
        // The row's time is the createTime of the first log entry, which is the purchase.
        assertEquals(teacher.goldLog.get(0).createTime, text(row, R.id.gold_time));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsAgain() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000002", "01", "chn-pep-1a");
        Store store = Backend.startInProcess().store;
        for (int i = 1; i <= 12; i++) {
            // Twelve changes of +1 to +12, where entry i has the reason "签到" followed by i.
            store.changeGold(teacher, i, "签到" + i);
        }
        GoldRecordActivity gold = Robolectric.buildActivity(GoldRecordActivity.class).setup().get();
        PullToRefreshListView pull = gold.findViewById(R.id.gold_listview);
        ListAdapter rows = pull.getRefreshableView().getAdapter();
        // There are 11 rows: the header and the first page of ten.
        assertTrue(Wait.until(() -> rows.getCount() == 11));
        // The list is newest first, so the top row holds the last change, +12.
        assertEquals("+12", text(rows.getView(1, null, pull), R.id.gold_count));

        gold.onPullUpToRefresh(pull);
        // The second page adds the last two entries, giving 13 rows. The bottom row is the oldest
        // change, "签到1".
        assertTrue(Wait.until(() -> rows.getCount() == 13));
        assertEquals("签到1", text(rows.getView(12, null, pull), R.id.gold_type));

        gold.onPullDownToRefresh(pull);
        // A pull down drops the second page and shows only the first page again.
        assertTrue(Wait.until(() -> rows.getCount() == 11));
    }
}
