/*
 * Gives a new teacher one coupon that ends far ahead and one that has already ended, then opens
 * the coupon screen and waits for both rows. The tests build rows through the adapter's getView
 * and press each row's use button. The shadow's next started activity must show that only a usable
 * coupon opens CustomPPTActivity. This must hold even when an expired coupon is bound into a
 * recycled row.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import backend.Store;

/** The teacher's coupons: amount and end date; a usable one is used on a custom courseware. */
@RunWith(RobolectricTestRunner.class)
public class CashCouponActivityTest {

    /**
     * Attaches a coupon to the teacher's coupon list and returns it; the end date is kept as a
     * plain string.
     */
    static Store.Coupon coupon(Store.Teacher teacher, int wealth, String endTime) {
        Store.Coupon coupon = new Store.Coupon();
        coupon.rebateWealth = wealth;
        coupon.endTime = endTime;
        teacher.coupons.add(coupon);
        return coupon;
    }

    /** Opens 代金券 for a new teacher with a usable coupon and an expired 10元 one, once both are listed. */
    static CashCouponActivity opened(String mobile, int usableWealth) throws Exception {
        Store.Teacher teacher = Accounts.loggedIn(mobile, "01", "chn-pep-1a");
        coupon(teacher, usableWealth, "2099-12-31");
        coupon(teacher, 10, "2020-01-01");
        CashCouponActivity coupons = Robolectric.buildActivity(CashCouponActivity.class,
                Shop.open(R.id.layout_cash_coupon)).setup().get();
        // Two coupons make three adapter rows. The coupons sit at positions 1 and 2, so position 0
        // is not a coupon row.
        assertTrue(Wait.until(() -> list(coupons).getAdapter().getCount() == 3));
        return coupons;
    }

    static ListView list(CashCouponActivity coupons) {
        // The pull-to-refresh wrapper holds the real ListView, and the tests read that list's
        // adapter.
        return ((PullToRefreshListView) coupons.findViewById(R.id.cc_listview)).getRefreshableView();
    }

    @Test
    public void listsUsableAndExpiredAndAUsableOneOpensTheCustomCourseware() throws Exception {
        CashCouponActivity coupons = opened("13670000011", 30);
        ListView list = list(coupons);
        ListAdapter rows = list.getAdapter();

        // Passing no convertView builds a fresh row for position 1.
        View usable = rows.getView(1, null, list);
        assertEquals("30", ((TextView) usable.findViewById(R.id.cash_coupon_money)).getText().toString());
        assertEquals("2099-12-31", ((TextView) usable.findViewById(R.id.cash_coupon_time)).getText().toString());
        View expired = rows.getView(2, null, list);
        assertEquals("2020-01-01", ((TextView) expired.findViewById(R.id.cash_coupon_time)).getText().toString());

        // The expired button is pressed first. getNextStartedActivity removes what it returns, so
        // the null check sees only this press, before the usable coupon starts an activity.
        expired.findViewById(R.id.cash_coupon_btn_use).performClick();
        assertNull(shadowOf(coupons).getNextStartedActivity());
        usable.findViewById(R.id.cash_coupon_btn_use).performClick();
        assertEquals(CustomPPTActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredCouponShownInAUsableOnesRowOpensNothing() throws Exception {
        CashCouponActivity coupons = opened("13670000012", 20);
        ListView list = list(coupons);
        ListAdapter rows = list.getAdapter();

        // The row built for the usable coupon at position 1 is passed as convertView for position
        // 2, so the expired coupon is bound into a recycled usable row. Pressing its button must
        // still open nothing.
        View reused = rows.getView(2, rows.getView(1, null, list), list);
        reused.findViewById(R.id.cash_coupon_btn_use).performClick();
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }
}
