/*
 * Tests the history of custom courseware orders. The test buys orders through the app's own API
 * service and then sets the status and file of some of them directly in the store, which stands in
 * for the maker's side. The rows must show what each order was paid with and its state. A done
 * order's file is downloaded to a path saved in shared preferences under the order id. Opening the
 * file with no matching app shows a notice. Two downloads started close together must each end up
 * in their own file, and a pull that fails must stop refreshing.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;
import backend.Store;

/** The custom courseware bought: paid with, state, and a done one's file downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
public class CustomPPTListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The saved path of the order's file, "" while there is none. */
    private static String saved(Store.PptOrder order) {
        // The saved path is read from shared preferences under the order's id. The default ""
        // means no file has been saved yet.
        return (String) SPUtil.get(RuntimeEnvironment.getApplication(), order.id, "");
    }

    /** A custom courseware bought through the app's service, paid in gold ("1") or with the coupon ("2"). */
    static void buy(String orderType, String rebateId) throws InterruptedException {
        // A one-element array lets the subscriber lambda set a flag that the waiting loop can
        // read.
        boolean[] bought = new boolean[1];
        // Errors are swallowed, so a failed purchase makes the wait below time out and the
        // assertion fail.
        ApiService.getAppService().pptAddPayInfo("01", orderType, 50, 50, rebateId).subscribe(order -> bought[0] = true, error -> { });
        assertTrue(Wait.until(() -> bought[0]));
    }

    @Test
    public void showsEachOrderAndADoneOneDownloadsItsFileWhichNothingHereOpens() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000041", "01", "chn-pep-1a");
        // Three orders are bought, oldest first: gold, coupon, gold. The list shows them newest
        // first at positions 3, 2 and 1.
        buy("1", null);
        buy("2", CashCouponActivityTest.coupon(teacher, 50, "2099-12-31").id);
        buy("1", null);
        // the maker's side, which has no endpoint: one order being made, one done with its file
        Store store = Backend.startInProcess().store;
        // The second-last order is the coupon one. Status "3" is shown as "制作中".
        store.pptOrders.get(store.pptOrders.size() - 2).status = "3";
        Store.PptOrder done = store.pptOrders.get(store.pptOrders.size() - 1);
        // The newest order gets status "4" and a file, so its row offers a download.
        done.status = "4";
        done.resFileId = "custom.ppt";

        CustomPPTListActivity history = Robolectric.buildActivity(CustomPPTListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.cppt_listview)).getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // There are 4 rows: the header and three orders.
        assertTrue(Wait.until(() -> rows.getCount() == 4));
        // Position 3 is the oldest order. It was paid in gold, so its title is the amount "50",
        // and its status is untouched, which is shown as "待确认".
        View waiting = rows.getView(3, null, list);
        assertEquals("50", text(waiting, R.id.ppt_title));
        assertEquals("待确认", text(waiting, R.id.ppt_status));
        assertEquals(store.pptOrders.get(store.pptOrders.size() - 3).payTime, text(waiting, R.id.ppt_date));
        View making = rows.getView(2, null, list);
        assertEquals("代金券", text(making, R.id.ppt_title));
        assertEquals("制作中", text(making, R.id.ppt_status));

        rows.getView(1, null, list).findViewById(R.id.ppt_status_load).performClick();
        assertTrue(Wait.until(() -> !saved(done).isEmpty()));
        // The downloaded file must hold exactly the text the backend serves for "custom.ppt".
        assertEquals("placeholder custom courseware\n", new String(Files.readAllBytes(Paths.get(saved(done))), "UTF-8"));

        View open = rows.getView(1, null, list).findViewById(R.id.ppt_status_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        // Starting an activity with no matching handler now fails as it would on a device, so
        // opening the .ppt finds no app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open.performClick();
        assertTrue(Wait.shown(history, "找不到可以打开此类文件的应用") != null);
    }

    @Test
    public void aSecondDownloadWhileTheFirstRunsLeavesEachOrderItsOwnFileAndAFailedPullEnds() throws Exception {
        Accounts.loggedIn("13670000042", "01", "chn-pep-1a");
        buy("1", null);
        buy("1", null);
        Store store = Backend.startInProcess().store;
        Store.PptOrder first = store.pptOrders.get(store.pptOrders.size() - 2);
        Store.PptOrder second = store.pptOrders.get(store.pptOrders.size() - 1);
        first.status = "4";
        first.resFileId = "courseware/ppt-chn-1.ppt";
        second.status = "4";
        second.resFileId = "custom.ppt";

        CustomPPTListActivity history = Robolectric.buildActivity(CustomPPTListActivity.class).setup().get();
        PullToRefreshListView pull = history.findViewById(R.id.cppt_listview);
        ListView list = pull.getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // There are 3 rows: the header and two orders. Position 2 is the older order and position
        // 1 is the newer one.
        assertTrue(Wait.until(() -> rows.getCount() == 3));
        rows.getView(2, null, list).findViewById(R.id.ppt_status_load).performClick();
        // one answer at a time until the first order's link is in: its file is then on its way
        for (long end = System.currentTimeMillis() + 10000; history.fileUrl.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        rows.getView(1, null, list).findViewById(R.id.ppt_status_load).performClick();
        assertTrue(Wait.until(() -> !saved(first).isEmpty() && !saved(second).isEmpty()));
        // Each saved path ends with its own order's file name. If the second download took over
        // the first, both paths would share one name.
        assertTrue(saved(first).endsWith("ppt-chn-1.ppt"));
        assertTrue(saved(second).endsWith("custom.ppt"));

        ClassScreens.failing(() -> {
            // Pulling down from y=100 to 400 starts a refresh. That refresh fails in maintenance
            // mode, and the spinner must still stop.
            ClassScreens.pull(pull, 100, 400);
            assertTrue(pull.isRefreshing());
            assertTrue(Wait.until(() -> !pull.isRefreshing()));
        });
    }
}
