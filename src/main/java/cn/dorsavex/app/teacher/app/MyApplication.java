/*
 * Application subclass that runs once per process. At start it builds a location service, stores
 * itself in a static field, starts analytics, the database manager and push, and then makes sure a
 * device UUID is stored. The static helpers all reach the context through getInstance, so they
 * depend on onCreate having run first.
 */
package cn.dorsavex.app.teacher.app;

import android.app.Application;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.greendao.GreenDaoManager;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;
import cn.dorsavex.hlbase.utils.APPUtils;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Set only in onCreate; it stays null before that, and every static helper here goes through
     * it.
     */
    private static MyApplication application;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        locationService = new LocationService(getApplicationContext());
        // Must be assigned before getUUID runs below, because getUUID reaches preferences through
        // getInstance().
        application = (MyApplication) getApplicationContext();
        String channel = "release";
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this,"YOUR_UMENG_APPKEY",channel,MobclickAgent.EScenarioType.E_UM_NORMAL,true));
        //初始化数据库
        GreenDaoManager.getInstance();
        JPushInterface.setDebugMode(false);    // 关闭日志
        JPushInterface.init(this);// 初始化 JPush
        getUUID();
    }

    public static MyApplication getInstance() {
        return application;
    }

    @Override
    public void onLowMemory() {
        LogUtils.i("Application", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        LogUtils.i("Application", "onTerminate");
        super.onTerminate();
    }
    /**
     * On first use it generates an id with APPUtils.getUUID and stores it, so later calls and
     * later launches return the same stored value.
     */
    public static String getUUID(){
        String UUID = (String) SPUtil.get(getInstance(), Keys.KEY_UUID, "");
        if (UUID.equals("") || UUID=="") {
            UUID = APPUtils.getUUID(getInstance());
            SPUtil.putAndApply(getInstance(), Keys.KEY_UUID, UUID);
        }
        return UUID;
    }

    /**
     * 重新登录
     */
    public static void reLogin(){
    }


    /**
     * Shows the no-network toast and returns false when there is no connection; otherwise it
     * returns true silently.
     */
    public static boolean isNetValidation() {
        if (!NetUtils.isNetworkConnected(getInstance())) {
            TopToast.makeText(getInstance(), getInstance().getResources().getString(R.string.net_unable)).show();
            return false;
        }
        return true;
    }


    public static void checkGold(){
        // Shows a toast only when the shared retGold string is non-null and not "0"; a value of
        // "5" is shown inside the gold message.
        if (RxUtils.retGold != null && !RxUtils.retGold.equals("0")){
            TopToast.makeText(getInstance(), "获得+"+ RxUtils.retGold+ "金币").show();
        }
    }

}
