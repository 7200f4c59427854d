/*
 * Tests buying a custom courseware from the My tab. The price of 50 is paid either fully in gold
 * or partly with a coupon, the contact form is then filled in, and the app returns to the success
 * notice and the order history. Payment is driven by hand: the test builds the pay dialog from the
 * intent the screen sends, ticks a choice, and feeds the dialog's result back to the screen as the
 * framework would. It then checks what the screen opens next and what the backend stored for the
 * order and the coupon. With too little gold, the next screen is a dialog that leads to the
 * recharge centre.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.KoalaDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** A custom courseware: its price, paid in gold or with a coupon, then the contact details. */
@RunWith(RobolectricTestRunner.class)
public class CustomPPTActivityTest {

    /** The screen the My tab opens, once it shows the price. */
    private static CustomPPTActivity customPpt() throws Exception {
        // The intent is the one the My tab item starts. Its subjectId "01" matches the subject of
        // the logged-in teacher in both tests.
        Intent intent = Shop.open(R.id.private_custom_ppt);
        assertEquals("01", intent.getStringExtra("subjectId"));
        CustomPPTActivity ppt = Robolectric.buildActivity(CustomPPTActivity.class, intent).setup().get();
        TextView price = ppt.findViewById(R.id.cp_coin);
        // The price comes from the server, so the screen is returned only after "50" has arrived.
        assertTrue(Wait.until(() -> "50".equals(price.getText().toString())));
        return ppt;
    }

    /** 提交, then the pay dialog's choice handed back as the dialog does; what the screen opens next. */
    private static Intent pay(CustomPPTActivity ppt, int choice, int coupons) throws Exception {
        Wait.click(ppt, R.id.cp_submit);
        Intent dialogIntent = Wait.nextScreen(ppt);
        assertEquals(50, dialogIntent.getIntExtra("goldAmount", 0));
        // The default is -1, so an intent without rebateCount fails the check instead of passing
        // as 0.
        assertEquals(coupons, dialogIntent.getIntExtra("rebateCount", -1));
        KoalaDialogActivity dialog = Robolectric.buildActivity(KoalaDialogActivity.class, dialogIntent).setup().get();
        // The choice is the id of the checkbox to tick: either the gold one or the coupon one.
        Wait.click(dialog, choice);
        Wait.click(dialog, R.id.custom_style_right_button);
        // Robolectric does not send a finished activity's result back, so the dialog's result
        // intent is handed to the screen by hand.
        shadowOf(ppt).receiveResult(dialogIntent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        return Wait.nextScreen(ppt);
    }

    /**
     * The order is looked up by the id the info screen was started with. The result is null when
     * no stored order has that id.
     */
    private static Store.PptOrder order(String id) throws Exception {
        for (Store.PptOrder order : Backend.startInProcess().store.pptOrders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void paidInGoldThenTheMobileIsSavedAndTheOrderIsInTheHistory() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000031", "01", "chn-pep-1a");
        CustomPPTActivity ppt = customPpt();
        Intent infoIntent = pay(ppt, R.id.custom_gold_checkbox, 0);
        // A full charge of 50 leaves 50 gold.
        assertEquals(50, teacher.gold);

        CustomPPTinfoActivity info = Robolectric.buildActivity(CustomPPTinfoActivity.class, infoIntent).setup().get();
        Wait.click(info, R.id.btn_confirm);
        // An empty mobile number is refused with a notice, and the screen stays open.
        assertTrue(Wait.shown(info, "请输入手机号") != null);
        assertFalse(info.isFinishing());
        ((EditText) info.findViewById(R.id.edit_mobile)).setText("13670000031");
        ((EditText) info.findViewById(R.id.edit_desc)).setText("三年级古诗");
        Wait.click(info, R.id.btn_confirm);
        assertTrue(Wait.until(info::isFinishing));
        Store.PptOrder order = order(infoIntent.getStringExtra("id"));
        assertEquals("13670000031", order.mobile);
        assertEquals("三年级古诗", order.requestDesc);
        assertEquals("01", order.subjectId);

        // The info screen's result is passed back, and with it the courseware screen shows "支付成功".
        shadowOf(ppt).receiveResult(infoIntent, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertTrue(Wait.shown(ppt, "支付成功") != null);
        Wait.click(ppt, R.id.toolbar_right_txt);
        assertEquals(CustomPPTListActivity.class.getName(), Wait.nextScreen(ppt).getComponent().getClassName());
    }

    @Test
    public void aCouponPaysPartAndTooLittleGoldOffersTheRechargeCentre() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13670000032", "01", "chn-pep-1a");
        Store.Coupon coupon = CashCouponActivityTest.coupon(teacher, 20, "2099-12-31");
        // With one coupon available, the dialog's rebateCount is 1.
        Intent info = pay(customPpt(), R.id.custom_rebate_checkbox, 1);
        assertEquals(CustomPPTinfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(coupon.id, order(info.getStringExtra("id")).rebateId);
        assertTrue(coupon.used);
        // The coupon's 20 is taken off the price of 50, so 30 is paid in gold. The balance is 70
        // here, against 50 after the full charge in the other test.
        assertEquals(70, teacher.gold);

        // 40 is less than the price of 50, so paying in gold has to be refused.
        teacher.gold = 40;
        Intent notEnough = pay(customPpt(), R.id.custom_gold_checkbox, 0);
        assertEquals("金币不足，请充值", notEnough.getStringExtra("content"));
        KoalaDialogActivity dialog = Robolectric.buildActivity(KoalaDialogActivity.class, notEnough).setup().get();
        assertEquals("充值中心", ((TextView) dialog.findViewById(R.id.single_style_button)).getText().toString());
        Wait.click(dialog, R.id.single_style_button);
        assertEquals(RechargeActivity.class.getName(), Wait.nextScreen(dialog).getComponent().getClassName());
        // The refused payment leaves the balance untouched.
        assertEquals(40, teacher.gold);
    }
}
