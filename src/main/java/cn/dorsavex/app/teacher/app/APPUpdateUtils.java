/*
 * Decides when the app should refresh its secret or check for a new version, starts the download
 * of a new install package, and reads this app's version from the package manager. Both checks
 * compare the current time with a millisecond stamp kept in shared preferences under keys from
 * Keys. Each check writes a new stamp only when it answers true. The download path builds an
 * Intent for DownloadService and starts it only when a file name can be taken from the download
 * URL.
 */
package cn.dorsavex.app.teacher.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.dorsavex.app.teacher.bean.AppVersion;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.net.NetStringUtils;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.TopToast;

import java.util.Date;

public class APPUpdateUtils {

    /**
     * 开启下载服务下载安装包
     *
     * @param context
     * @param bean
     */
    public static void startLoadAPKServer(Context context, AppVersion bean) {
        String fileUrl = bean.getDownloadUrl();
        //获得从URL之后的部分
        String fileName = NetStringUtils.getFileNameFromBaiduURL(fileUrl);
        // An empty name means no service is started and no toast is shown.
        if (!fileName.isEmpty()) {
            // The extra keys are plain string literals, so the receiving service must read exactly
            // these names.
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", fileUrl);/* 下载路径 */
            intent.putExtra("FileName", fileName);/* 文件存放的名称 */
            intent.putExtra("host", API.HOST);/* 服务器的域名 */
            intent.putExtra("name", "正在下载五好导学APP");/* 在通知栏现实的名称 */
            intent.putExtra("is_show_notification", true);/* 是否在通知栏显示进度*/
            context.startService(intent);
            TopToast.makeText(context, "后台升级中，下载完毕后会安装").show();
        }
    }


    /**
     * 校验secret是否需要更新secret
     *
     * @param context
     * @return
     */
    public static boolean isNeedCheckUpdateSecret(Context context) {
        boolean result = false;
        String secret = (String) SPUtil.get(context, Keys.KEY_SECRET, "");
        // A missing secret forces a refresh at once and leaves the LAST_SECRET stamp untouched.
        if ("".equals(secret)) {
            result = true;
            LogUtils.d("okhttp", "isNeedCheckUpdateSecret");
        } else {
            // With no stored stamp the default 0 makes the elapsed time huge, so the first check
            // after a secret exists returns true.
            long lastTime = (long) SPUtil.get(context, Keys.LAST_SECRET, 0l);
            long curentTime = new Date().getTime();

            // The window is 1440 minutes and the test is strict: a last refresh 1441 minutes ago
            // gives true, and one exactly 1440 minutes ago gives false.
            result = isTimeInvalid(Keys.LAST_SECRET, curentTime, lastTime, Keys.SECRET_INVALID_TIMNE);
            // The stamp moves only when the secret is fetched again, so the day counts from the
            // last refresh, not from the previous start.
            if (result) {
                SPUtil.putAndApply(context, Keys.LAST_SECRET, curentTime);
            }
        }
        return result;
    }

    /**
     * 校验当前版本是否需要调用升级接口1个小时请求1次是否需要升级
     */
    public static boolean isNeedCheckUpdateVersion(Context context) {

        long lastTime = (long) SPUtil.get(context, Keys.LAST_ENTER, 0l);
        long curentTime = new Date().getTime();
        // The must-update flag defaults to true, so with the flag unset or true the time window is
        // skipped and the check always runs.
        boolean result = (boolean) SPUtil.get(context, Keys.IS_MUST_UPDATE, true);

        if (!result) {
            // The window is 60 minutes: a last check 61 minutes ago gives true, and one 60 minutes
            // ago gives false.
            result = isTimeInvalid(Keys.LAST_ENTER, curentTime, lastTime, Keys.VARSION_INVALID_TIMNE);
        }
        // The window counts from the last version check.
        if (result) {
            SPUtil.putAndApply(context, Keys.LAST_ENTER, curentTime);
        }
        return result;
    }

    /**
     * 判断是否已超过失效时间
     *
     * @return 是否已超过失效时间
     * 当前时间-历史时间 > 失效时间：true
     * 当前时间-历史时间 <= 失效时间：false
     */
    private static boolean isTimeInvalid(String from, long currentTime, long lastTime, int checkTime) {
        boolean result = false;
        // The elapsed time is cut to whole minutes by integer division. For example, 3,659,999 ms
        // becomes 60 minutes, which is not above 60. A clock set backwards gives a negative value
        // and so false.
        long sp = currentTime - lastTime;
        if (sp / 1000 / 60 > checkTime) {
            result = true;
        }
        LogUtils.d("okhttp", from + ":curentTime:" + currentTime + ",lastTime:" + lastTime + ",sp分钟:" + sp / 1000 / 60 + ",isNeed:" + result);
        return result;
    }

    /**
     * @return 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    /**
     * @return 获取版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    /**
     * @return PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Returns null when the lookup throws; the exception is only printed.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
