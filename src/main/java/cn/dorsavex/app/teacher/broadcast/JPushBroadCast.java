/*
 * Handles JPush broadcasts only when the allowPush preference is true, dispatching on the intent
 * action. Registration and custom-message actions are only logged. A received notification whose
 * extras carry message_type "reset" wipes the local teacher records and all SharedPreferences. An
 * opened notification launches MessageActivity for the "apply" or "system" types and MainActivity
 * otherwise. Both notification paths parse the JSON in EXTRA_EXTRA the same way and return quietly
 * when it is not valid JSON.
 */
package cn.dorsavex.app.teacher.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.ui.activity.MainActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.MessageActivity;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

/**
 * 接收极光推送广播类
 */
public class JPushBroadCast extends BroadcastReceiver {
    private static final String TAG = "JPushBroadCast";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads allowPush with true as the default, so pushes are handled unless the preference
        // has been set to false; when it is false the whole broadcast is ignored.
        boolean isAllowPush = (boolean) SPUtil.get(context, "allowPush", true);
        LogUtils.d(TAG, "JPush Arrive and isAllowPush:" + isAllowPush);
        if (isAllowPush) {
            if (null == nm) {
                nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            Bundle bundle = intent.getExtras();
            LogUtils.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

                LogUtils.d(TAG, "JPush用户注册成功");

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

                LogUtils.d(TAG, "接受到推送下来的自定义消息");

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.d(TAG, "接受到推送下来的通知");

                receivingNotification(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.d(TAG, "用户点击打开了通知");

                openNotification(context, bundle);

            } else {
                LogUtils.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        }

    }

    /**
     * 接收通知
     *
     * @param context 上下文
     * @param bundle  消息载体
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtils.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtils.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.d(TAG, "extras : " + extras);
        String message_type;
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // optString returns an empty string instead of null for a missing key, so message_type
            // is never null and the String switch below cannot throw. A null or malformed extras
            // string makes the JSONObject constructor throw, and the catch turns that into an
            // early return.
            message_type = extrasJson.optString("message_type");
            LogUtils.d(TAG, "message_type : " + message_type);
        } catch (Exception e) {
            LogUtils.e(TAG, "Unexpected: extras is not a valid json");
            return;
        }

        // Only "reset" acts here; any other type, including the empty string, does nothing beyond
        // the logging above.
        switch (message_type) {
            case "reset":
                //清空数据库信息 (the rows are found by the saved uuid, which the clear removes: delete them first)
                TeacherDaoHelper teacherDaoHelper = TeacherDaoHelper.getInstance();
                teacherDaoHelper.deleteBaseInfo();
                TeacherExpDaoHelper teacherExpDaoHelper = TeacherExpDaoHelper.getInstance();
                teacherExpDaoHelper.deleteBaseInfo();
                //清空本地缓存
                SPUtil.clear(context);
                break;
        }
    }

    /**
     * 点击通知后
     *
     * @param context 上下文
     * @param bundle  消息载体
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String message_type;
        try {
            JSONObject extrasJson = new JSONObject(extras);
            message_type = extrasJson.optString("message_type");
            LogUtils.d(TAG, "message_type : " + message_type);
        } catch (Exception e) {
            LogUtils.e(TAG, "Unexpected: extras is not a valid json");
            return;
        }


        switch (message_type) {
            case "apply":
            case "system":
                // "apply" and "system" share this branch and pass the type on as the "type" extra,
                // so MessageActivity receives which of the two was opened.
                Intent mIntent_msg = new Intent(context, MessageActivity.class);
                mIntent_msg.putExtra("type", message_type);
                // Starting an Activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK
                // because there is no existing task to join.
                mIntent_msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent_msg);
                break;
            // "reset", an empty type and any unknown type all open MainActivity.
            case "reset":
            default:
                Intent mIntent_other = new Intent(context, MainActivity.class);
                mIntent_other.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent_other);
                break;
        }
    }


}
