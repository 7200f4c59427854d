/*
 * Broadcast receiver with an empty constructor whose onReceive ignores every intent it receives.
 */
package cn.dorsavex.app.teacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetBroadCast extends BroadcastReceiver {
    public NetBroadCast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
