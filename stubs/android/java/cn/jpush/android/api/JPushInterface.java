package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush push client. The push service is not rebuilt: there is no connection, so
 * no message ever arrives. The broadcast actions and extras keep the client's names, which the
 * manifest's receiver registers.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void setDebugMode(boolean debug) {
        // No log of its own to switch.
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static void stopPush(Context context) {
        // No push connection to stop.
    }

    public static void resumePush(Context context) {
        // No push connection to resume.
    }

    /**
     * The id of this install: made once and kept in the app's preferences.
     */
    public static String getRegistrationID(Context context) {
        // The id is a local random UUID; the real client receives its registration id from the
        // push server.
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /**
     * Calls back at once with code 0 and sends nothing; the real client reports the server's
     * answer later.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
