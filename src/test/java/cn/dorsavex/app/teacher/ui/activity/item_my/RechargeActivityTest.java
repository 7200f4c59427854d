/*
 * Tests the recharge centre opened from the My tab through Shop.open. recharge waits for the three
 * packages, and order picks a package and a payment row, taps next, and builds the order-detail
 * screen from the started intent. last reads the newest charge order from the in-process backend's
 * store. A payment never adds gold here, so the checks cover the order's package, the status the
 * app reports, and the toasts.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.hlview.widget.XItem;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Recharge: the packages, an order for one, and its payment, which stays unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The recharge centre the My tab opens, once its packages show. */
    private static RechargeActivity recharge() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, Shop.open(R.id.voucher_center)).setup().get();
        GridView grid = recharge.findViewById(R.id.coin_grid);
        // The grid is filled after its answer arrives, so the test waits for the backend's three
        // packages.
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == 3));
        return recharge;
    }

    /** The order for the package at the position, paid by Alipay or WeChat, as its screen shows it. */
    private static OrderDetailActivity order(RechargeActivity recharge, int position, int payType) throws Exception {
        GridView grid = recharge.findViewById(R.id.coin_grid);
        // The click passes no view, so the grid's listener must work from the position alone.
        grid.performItemClick(null, position, position);
        Wait.click(recharge, payType);
        Wait.click(recharge, R.id.pay_next);
        Intent next = Wait.nextScreen(recharge);
        return Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
    }

    private static Store.ChargeOrder last() throws Exception {
        Store store = Backend.startInProcess().store;
        // Orders are appended, so the last entry is the one the test just created.
        return store.chargeOrders.get(store.chargeOrders.size() - 1);
    }

    @Test
    public void ordersThePickedPackageAndAlipayLeavesItUnpaid() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000021", "01", "chn-pep-1a");
        RechargeActivity recharge = recharge();
        GridView grid = recharge.findViewById(R.id.coin_grid);
        assertEquals("张老师", text(recharge.findViewById(R.id.acount_text)));
        assertEquals("100", text(recharge.findViewById(R.id.coin_text)));
        // getView(1) builds the row for position 1, the package the order below picks.
        assertEquals("300金币", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.coin_text)));

        OrderDetailActivity order = order(recharge, 1, R.id.recharge_alipay);
        assertEquals("300金币", ((XItem) order.findViewById(R.id.od_title)).getItemText());
        assertEquals("支付宝", ((XItem) order.findViewById(R.id.od_payType)).getItemText());
        assertEquals("300金币", ((XItem) order.findViewById(R.id.od_coin)).getItemText());
        assertEquals("30元", ((XItem) order.findViewById(R.id.od_price)).getItemText());
        assertEquals("pkg-300", last().activeId);

        Wait.click(order, R.id.go_pay);
        // No result status has been set for the payment task in this test, and the app treats the
        // payment as failed. The order's reported status stays null and the gold stays at 100.
        assertTrue(Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(last().reportedStatus);
        assertEquals(100, teacher.gold);
    }

    @Test
    public void withoutPackagesPayingAsksForAnAmount() throws Exception {
        Accounts.loggedIn("13670000023", "01", "chn-pep-1a");
        Store store = Backend.startInProcess().store;
        JsonElement packages;
        // The packages are removed under the store's lock, so the screen loads with none. The
        // finally block puts them back for later tests on the same backend.
        synchronized (store) {
            packages = store.data.remove("rechargePackages");
        }
        try {
            RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, Shop.open(R.id.voucher_center)).setup().get();
            assertTrue(Wait.until(() -> "张老师".equals(text(recharge.findViewById(R.id.acount_text)))));
            Wait.click(recharge, R.id.pay_next);
            // Tapping next with no package picked shows a prompt instead of starting a screen.
            assertTrue(Wait.shown(recharge, "请选择充值金额") != null);
        } finally {
            synchronized (store) {
                store.data.add("rechargePackages", packages);
            }
        }
    }

    @Test
    public void aPaymentTheAppReportsCreditsNoGoldAndWeChatIsMissing() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000022", "01", "chn-pep-1a");
        OrderDetailActivity alipay = order(recharge(), 0, R.id.recharge_alipay);
        // The test sets the status the payment task hands back; with it the app finishes the order
        // screen and reports TRADE_SUCCESS to the backend.
        PayTask.setResultStatusForTest("9000");
        Wait.click(alipay, R.id.go_pay);
        assertTrue(Wait.until(alipay::isFinishing));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("TRADE_SUCCESS", last().reportedStatus);
        // Even a reported success leaves the gold unchanged, so the backend does not credit on the
        // app's report.
        assertEquals(100, teacher.gold);

        // A fresh recharge screen makes the WeChat order, whose screen shows that the installed
        // client cannot pay.
        OrderDetailActivity weixin = order(recharge(), 0, R.id.recharge_weixin);
        assertEquals("微信支付", ((XItem) weixin.findViewById(R.id.od_payType)).getItemText());
        assertTrue(Wait.shown(weixin, "当前微信不支持支付，请升级微信") != null);
    }
}
