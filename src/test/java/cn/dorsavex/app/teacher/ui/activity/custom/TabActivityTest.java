/*
 * Checks, under Robolectric, what TabActivity does with a seeded account. It covers the base info
 * it stores, how many tabs the subject gets, the unread badge on a later start, and the forced
 * logout when the server rejects the device's session. Each test seeds the account first, through
 * Accounts or through SPUtil and greenDAO, because the activity reads that state during setup. The
 * tab strip has no children right after setup, so each test waits for children before counting
 * them. The tabs() lookup is shared by the assertions.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.gen.TeacherBaseInfoDao;
import cn.dorsavex.hlbase.utils.SPUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tabs after login: the teacher's base info, the subject's tabs, the unread badge; session loss. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /**
     * Application context, used for SPUtil reads and for resolving string resources to compare
     * with tab labels.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static ViewGroup tabs(TabActivity tab) {
        return tab.findViewById(R.id.tabmain_indicator);
    }

    @Test
    public void baseInfoIsStoredAndPicksTheSubjectTabsThenTheBadgeShows() throws Exception {
        // The account has subject "02" and material "math-pep-1a", plus one message. That single
        // message is why the badge on the second start reads "1".
        Accounts.loggedIn("13700000004", "02", "math-pep-1a").messages.add(new JsonObject());
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(Wait.until(() -> tabs(tab).getChildCount() > 0));

        // After the first start, the base info that was fetched is in greenDAO and its subject is
        // saved under "subject_no".
        assertEquals("math-pep-1a", TeacherDaoHelper.getInstance().findBaseInfo().getMaterialId());
        assertEquals("02", SPUtil.get(context, "subject_no", ""));
        // Subject "02" yields four tabs, and the one at index 2 carries the math label. Compare
        // subject "06" in the next test, which yields three tabs.
        assertEquals(4, tabs(tab).getChildCount());
        assertEquals(context.getString(R.string.tab_item3_math), ((TextView) tabs(tab).getChildAt(2)).getText().toString());

        // the next start takes the stored base info, and the unread count comes after the tabs
        TabActivity next = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The badge is looked up on the second activity, which takes the stored base info and only
        // shows the count after its tabs are built.
        TextView badge = next.findViewById(R.id.tab_new_count);
        assertTrue(Wait.until(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aSubjectWithoutItsOwnTabHasThreeTabs() throws Exception {
        // Subject "06" has no tab of its own, so only three tabs are built and index 2 holds the
        // generic tab_item4 label.
        Accounts.loggedIn("13700000005", "06", "phy-pep-8a");
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(Wait.until(() -> tabs(tab).getChildCount() > 0));
        assertEquals(3, tabs(tab).getChildCount());
        assertEquals(context.getString(R.string.tab_item4), ((TextView) tabs(tab).getChildAt(2)).getText().toString());
    }

    @Test
    public void sessionLostClearsTheAccountAndOpensLogin() throws Exception {
        // The account is only registered, not logged in on this device, while saved credentials
        // and a base info row are seeded. This lets the asserts show that the logout clears them.
        Accounts.registered("13700000006", "02", "math-pep-1a");
        SPUtil.putAndApply(context, "user_name", "13700000006");
        SPUtil.putAndApply(context, "user_psd", "saved");
        TeacherBaseInfo stored = new TeacherBaseInfo();
        stored.setSubjectId("02");
        TeacherDaoHelper.getInstance().insertBaseInfo(stored);
        // The uuid is captured before the start so that base info rows keyed by it can be counted
        // after the logout.
        String uuid = MyApplication.getUUID();

        // this device's uuid was never logged in (or lost to a login elsewhere): the server says 9302
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Wait.nextScreen(tab).getComponent().getClassName());
        assertTrue(tab.isFinishing());
        assertEquals("您的账号在别处登陆，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(context, "user_name", ""));
        // visitTimes is 1 after the logout, so a later splash goes to login rather than the guide
        // (see WelcomeActivityTest).
        assertEquals(1, SPUtil.get(context, "visitTimes", 0));
        // Counts TeacherBaseInfo rows whose Uuid matches this device and expects none to remain.
        assertEquals(0, GreenDaoManager.getInstance().getSession().getTeacherBaseInfoDao().queryBuilder()
                .where(TeacherBaseInfoDao.Properties.Uuid.eq(uuid)).count());
    }
}
