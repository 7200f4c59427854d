/*
 * Sends intents the way the JPush client delivers them, as broadcasts to the app's package with a
 * JSON extra naming the message type, and checks how the app reacts. A reset notification must
 * clear the stored user name and this device's base info row. Opening an apply notification must
 * start MessageActivity with type apply, but not once the allowPush preference is false.
 */
package cn.dorsavex.app.teacher.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.gen.TeacherBaseInfoDao;
import cn.dorsavex.app.teacher.ui.activity.item_my.MessageActivity;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages as the JPush client broadcasts them to the app. */
@RunWith(RobolectricTestRunner.class)
public class JPushBroadCastTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private void push(String action, String messageType) {
        // setPackage limits delivery to this app; the extra reads, for example,
        // {"message_type":"reset"}.
        context.sendBroadcast(new Intent(action).addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"message_type\":\"" + messageType + "\"}"));
        // The receiver runs on the main looper, so idling it delivers the broadcast before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetClearsTheAccountOnArrival() {
        SPUtil.putAndApply(context, "user_name", "13700000007");
        TeacherDaoHelper.getInstance().insertBaseInfo(new TeacherBaseInfo());
        // The row is later looked up by this device's uuid, which insertBaseInfo stores on the
        // row.
        String uuid = MyApplication.getUUID();

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "reset");
        assertEquals("", SPUtil.get(context, "user_name", ""));
        assertEquals(0, GreenDaoManager.getInstance().getSession().getTeacherBaseInfoDao().queryBuilder()
                .where(TeacherBaseInfoDao.Properties.Uuid.eq(uuid)).count());
    }

    @Test
    public void openedApplyShowsTheApplicationsUnlessPushIsOff() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "apply");
        Intent messages = shadowOf(context).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("apply", messages.getStringExtra("type"));

        SPUtil.putAndApply(context, "allowPush", false);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "apply");
        // The first getNextStartedActivity consumed the earlier intent, so null here means the
        // second push started nothing.
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
