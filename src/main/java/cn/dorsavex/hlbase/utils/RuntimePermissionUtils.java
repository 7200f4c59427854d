/*
 * Reports runtime permission state relative to the device's API level. Below M every permission
 * counts as granted, so shouldShowRationale and wasPermissionRejected both return false there.
 * netPermissions filters a requested list down to the permissions not yet granted.
 */
package cn.dorsavex.hlbase.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class RuntimePermissionUtils {
    final Context context;

    public RuntimePermissionUtils(Context context) {
        // Keeps the application context rather than the one passed in, so the instance holds no
        // reference to an activity.
        this.context = context.getApplicationContext();
    }


    public boolean useRuntimePermissions() {
        // LOLLIPOP_MR1 is API 22, so this is true from M (23) up.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public boolean hasPermission(String perm) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean shouldShowRationale(Activity host, String perm) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !hasPermission(perm) && host.shouldShowRequestPermissionRationale(perm));
    }

    public boolean wasPermissionRejected(Activity host, String perm) {
        // Also true for a permission that has never been requested, because the platform reports
        // no rationale in that case too.
        return !hasPermission(perm) && !shouldShowRationale(host, perm);
    }

    public String[] netPermissions(String[] wanted) {
        ArrayList<String> result = new ArrayList<String>();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        // Keeps the input order and any duplicates. The array is empty when every permission is
        // granted.
        return result.toArray(new String[result.size()]);
    }
}
