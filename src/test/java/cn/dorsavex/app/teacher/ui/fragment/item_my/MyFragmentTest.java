/*
 * Checks the last tab of the main screen, which shows the logged-in teacher's name, gold, coupon
 * count, rank, authorization, portrait, sign-in state and unread-message mark. The test seeds the
 * in-process backend store and opens the tab through myTab. It then changes the store and runs
 * pause and resume on the activity to prove the tab reloads on each return. A second test follows
 * the sign-in entry to its web page and back.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

/** The "my" tab: the teacher's overview, refreshed on each return, and the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** The tabs after login, on the last one, once its name shows. */
    public static ActivityController<TabActivity> myTab() throws Exception {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        ViewGroup tabs = controller.get().findViewById(R.id.tabmain_indicator);
        // Tab indicators are added after setup, so the test waits for them before clicking the
        // last one.
        assertTrue(Wait.until(() -> tabs.getChildCount() > 0));
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        TextView name = controller.get().findViewById(R.id.name);
        // The name fills in once the teacher's profile arrives; returning earlier would hand
        // callers an unfilled screen.
        assertTrue(Wait.until(() -> name != null && name.getText().length() > 0));
        return controller;
    }

    /**
     * Resource id the ImageView's current drawable was built from, read through Robolectric's
     * shadow; comparing it with an R.mipmap id tells which icon is showing.
     */
    public static int shown(TabActivity tab, int id) {
        return shadowOf(((ImageView) tab.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(TabActivity tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeachersStateAndRefreshesItOnReturn() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000001", "02", "math-pep-1a");
        Store store = Backend.startInProcess().store;
        // One unexpired coupon, so the coupon count reads "1".
        Store.Coupon coupon = new Store.Coupon();
        coupon.rebateWealth = 10;
        coupon.endTime = "2099-12-31";
        teacher.coupons.add(coupon);
        // An unread system message, which switches the toolbar icon to the unread mark.
        store.addMessage(teacher, "欢迎").addProperty("type", "system");
        ByteArrayOutputStream portrait = new ByteArrayOutputStream();
        // A real 64 by 64 PNG is uploaded so the image loader can decode the portrait; the URL
        // joins the backend base URL with the saved upload's path.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, portrait);
        teacher.headImg = Backend.startInProcess().baseUrl() + store.saveUpload("13660000001.png", portrait.toByteArray());

        ActivityController<TabActivity> controller = myTab();
        TabActivity tab = controller.get();
        // Gold, coupons and rank fill in after the view appears, so all three are polled together.
        assertTrue(Wait.until(() -> "100".equals(text(tab, R.id.gold_coin_count))
                && "1".equals(text(tab, R.id.cash_coupon_count)) && "见习教师".equals(text(tab, R.id.rank))));
        assertEquals("张老师", text(tab, R.id.name));
        assertEquals(R.mipmap.authorize_unauthorized, shown(tab, R.id.authorize_img));
        assertTrue(Wait.until(() -> ((ImageView) tab.findViewById(R.id.portrait)).getDrawable() instanceof GlideDrawable));
        assertEquals(R.mipmap.sign_in, shown(tab, R.id.sign_in_layout));
        assertTrue(Wait.until(() -> shown(tab, R.id.toolbar_right_img) == R.mipmap.message_unread));

        // The gold change and the authorization flip are made together under the store's lock, the
        // same lock the other tests hold when touching the store the backend serves from.
        synchronized (store) {
            store.changeGold(teacher, 20, "奖励");
            teacher.authStatus = "1";
        }
        // Pausing and resuming the activity is the return to the tab that triggers the reload.
        controller.pause().resume();
        // The earlier 100 plus the 20 granted gives 120, proving the return reloaded the figures.
        assertTrue(Wait.until(() -> "120".equals(text(tab, R.id.gold_coin_count))));
        assertTrue(Wait.until(() -> shown(tab, R.id.authorize_img) == R.mipmap.authorize_authorized));
    }

    @Test
    public void signInOpensTheServersPageAndTheStateShowsOnReturn() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000002", "01", "chn-pep-1a");
        ActivityController<TabActivity> controller = myTab();
        TabActivity tab = controller.get();

        // The sign-in entry opens a generic web screen titled with the sign-in string and pointed
        // at the calendar page for the app's UUID.
        Wait.click(tab, R.id.sign_in_layout);
        Intent page = Wait.nextScreen(tab);
        assertEquals(WebViewSimpleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(tab.getString(R.string.sign_in), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("appweb/model/me/me_calendar.html?uuid=" + MyApplication.getUUID()));
        // Building the web screen from that intent checks it starts with these extras.
        Robolectric.buildActivity(WebViewSimpleActivity.class, page).setup();

        // the teacher signs in in that page
        teacher.signIns.add(Store.now().substring(0, 10));
        // Today's date, the first ten characters of Store.now(), is recorded as a sign-in, so on
        // return the icon switches to the signed-today image.
        controller.pause().resume();
        assertTrue(Wait.until(() -> shown(tab, R.id.sign_in_layout) == R.mipmap.sign_in_today));
    }
}
