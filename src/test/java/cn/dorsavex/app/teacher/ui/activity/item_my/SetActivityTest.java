/*
 * Walks the settings screen reached from the My tab in one test: switches kept in shared
 * preferences, the cache size and clearing it, the screens its rows start, and logout. A 4096-byte
 * file is written to the cache directory before the screen is built, so the cache row has a known
 * size. Logout must clear the stored uuid and both database rows for it, while the visit count
 * stays.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.app.teacher.greendao.gen.DaoSession;
import cn.dorsavex.app.teacher.greendao.gen.TeacherBaseInfoDao;
import cn.dorsavex.app.teacher.greendao.gen.TeacherExperienceInfoDao;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragmentTest;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.widget.XItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the switches, the cache, the screens it opens, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private static String opens(SetActivity set, int row) throws Exception {
        Wait.click(set, row);
        // Reads the next started screen, so each call checks only the screen its row opens.
        return Wait.nextScreen(set).getComponent().getClassName();
    }

    @Test
    public void switchesCacheScreensAndLogout() throws Exception {
        Accounts.loggedIn("13660000041", "01", "chn-pep-1a");
        TabActivity tab = MyFragmentTest.myTab().get();
        Wait.click(tab, R.id.set);
        Intent next = Wait.nextScreen(tab);
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
        Context context = tab.getApplicationContext();
        File cached = new File(context.getCacheDir(), "page.html");
        // Written before setup, since the row shows the size right after the screen is built: 4096
        // bytes show as 4KB.
        Files.write(cached.toPath(), new byte[4096]);
        SetActivity set = Robolectric.buildActivity(SetActivity.class, next).setup().get();
        String uuid = MyApplication.getUUID();
        // The login left exactly one experience row for this uuid, which logout must remove.
        assertEquals(1, GreenDaoManager.getInstance().getSession().getTeacherExperienceInfoDao().queryBuilder()
                .where(TeacherExperienceInfoDao.Properties.Uuid.eq(uuid)).count());

        Wait.click(set, R.id.msg_notice);
        // Turning notices off writes false to both allowPush and set_alias_ok; the default of true
        // makes a missing key fail the check.
        assertEquals(false, SPUtil.get(context, "allowPush", true));
        assertEquals(false, SPUtil.get(context, "set_alias_ok", true));
        Wait.click(set, R.id.msg_notice);
        // A second tap turns push back on; here the default of false makes a missing key fail.
        assertEquals(true, SPUtil.get(context, "allowPush", false));
        Wait.click(set, R.id.allow_gprs);
        assertEquals(true, SPUtil.get(context, "allowGprs", false));

        XItem cache = set.findViewById(R.id.clean_cache);
        assertEquals("4KB", cache.getItemText());
        Wait.click(set, R.id.clean_cache);
        assertEquals("0KB", cache.getItemText());
        // Clearing deletes the file itself, and the row then shows 0KB.
        assertFalse(cached.exists());

        Wait.click(set, R.id.help);
        Intent help = Wait.nextScreen(set);
        assertEquals(WebViewSimpleActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("appweb/model/help/help.html"));
        assertEquals(ModPsdActivity.class.getName(), opens(set, R.id.mod_psd));
        assertEquals(FeedBackActivity.class.getName(), opens(set, R.id.feedback));
        assertEquals(AboutActivity.class.getName(), opens(set, R.id.about));

        Wait.click(set, R.id.set_exit);
        // The confirm button is found by its text among the content views and clicked.
        Wait.shown(set.findViewById(android.R.id.content), set.getString(R.string.sys_ok)).performClick();
        // The move to login happens after a delay, so one second of main-looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), Wait.nextScreen(set).getComponent().getClassName());
        assertEquals("", SPUtil.get(context, "uuid", ""));
        assertEquals(1, SPUtil.get(context, "visitTimes", 0));
        DaoSession rows = GreenDaoManager.getInstance().getSession();
        assertEquals(0, rows.getTeacherBaseInfoDao().queryBuilder().where(TeacherBaseInfoDao.Properties.Uuid.eq(uuid)).count());
        assertEquals(0, rows.getTeacherExperienceInfoDao().queryBuilder().where(TeacherExperienceInfoDao.Properties.Uuid.eq(uuid)).count());
    }
}
