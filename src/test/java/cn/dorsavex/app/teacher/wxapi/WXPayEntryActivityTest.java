/*
 * Calls the pay callback screen's onResp with a failure code and a cancel code, checking the toast
 * each gives and that the screen finishes either way.
 */
package cn.dorsavex.app.teacher.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's pay result: a failure asks to pay again; a cancel closes silently. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Builds a fresh screen for each response and checks it finishes whatever the code.
     */
    private static WXPayEntryActivity answered(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void failureAsksToPayAgainAndCancelClosesSilently() {
        answered(-1);
        assertEquals("支付未成功，请重新支付", ShadowToast.getTextOfLatestToast());

        // Toasts are reset so the count below sees only what the second response shows; the cancel
        // must show none.
        ShadowToast.reset();
        answered(-2);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
