/*
 * Runs the startup screen: it checks the network, asks the server for the latest app version or a
 * signing secret, and then sends the user to the tab screen or the login screen. onCreate builds
 * the views and presenters and calls initData. initData picks one of three paths, and each path
 * ends in success() or enterAppView(). Presenter callbacks come back through success and error,
 * keyed by endpoint path. The update dialog and the permission callback share appVersionBean. Any
 * showSimpleDialog confirm finishes the activity, which ends startup.
 */
package cn.dorsavex.app.teacher.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.APPUpdateUtils;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AppVersion;
import cn.dorsavex.app.teacher.ui.activity.custom.GuideActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.activity.demo.MathJaxActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlbase.utils.SPUtil;

public class MainActivity extends BaseActivity implements View.OnClickListener, AppInitContract.View, AccountContract.View {
    /**
     * Message codes for mHandler: MSG_GO_LOGIN opens the tab or login screen, MSG_GO_GUIDE opens
     * the guide screen, and both finish this activity.
     */
    public final int MSG_GO_LOGIN = 1;
    public final int MSG_GO_GUIDE = 2;

    private AccountPresenter accountPresenter;
    private AppInitPresenter mPresenter;
    private Button liubin, hanlei;
    private ImageView welcome_img;//背景图片
    private LinearLayout wel_init_pro;//开屏进度
    /**
     * The server version last shown in the update dialog, read later by the dialog's confirm
     * button and by onRequestPermissionsResult to start the download and check the force flag.
     */
    AppVersion appVersionBean;
    /**
     * Fade duration in milliseconds for the background image, so the fade lasts 1.5 s.
     */
    public final int SHOW_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        // Without a network the presenters stay null and no request is made; the dialog's confirm
        // closes the activity.
        if (!NetUtils.isNetworkConnected(getApplication())) {
            showSimpleDialog("没有检测到网络，请先联网");
        } else {
            mPresenter = new AppInitPresenter(this);
            accountPresenter = new AccountPresenter(this);

            initData();
        }
    }

    /**
     * When true, initData shows the two test buttons and skips the update checks, navigation and
     * fade.
     */
    private boolean isDebug = false;

    @Override
    public void onClick(View v) {
        // The test buttons open the login or demo screen on top of this one; this activity stays
        // open.
        if (liubin == v) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (hanlei == v) {
            startActivity(new Intent(this, MathJaxActivity.class));
        }
    }

    private void initView() {
        liubin = findViewById(R.id.wel_liubin);
        liubin.setOnClickListener(this);
        hanlei = findViewById(R.id.wel_hanlei);
        hanlei.setOnClickListener(this);
        wel_init_pro = findViewById(R.id.wel_init_pro);
        wel_init_pro.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (isDebug) {
            hanlei.setVisibility(View.VISIBLE);
            liubin.setVisibility(View.VISIBLE);
            wel_init_pro.setVisibility(View.GONE);
        } else {
            hanlei.setVisibility(View.GONE);
            liubin.setVisibility(View.GONE);
            wel_init_pro.setVisibility(View.VISIBLE);

            //检查更新
            if (APPUpdateUtils.isNeedCheckUpdateVersion(getApplicationContext())) {
                mPresenter.getAppVersion();
            } else if (APPUpdateUtils.isNeedCheckUpdateSecret(getApplicationContext())) {
                mPresenter.getSecret(MyApplication.getUUID());
            } else {
                enterAppView();
            }

            welcome_img = findViewById(R.id.welcome_img);
            //背景渐变动画
            Animation myAnimation_Alpha1 = new AlphaAnimation(1f, 0.3f);
            myAnimation_Alpha1.setDuration(SHOW_TIME);
            welcome_img.startAnimation(myAnimation_Alpha1);
        }
    }


    /**
     * Created during activity construction on the main thread, so messages are handled on the UI
     * thread and may start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GO_LOGIN) {
                // Both values default to "", so missing credentials count as empty; both must be
                // non-empty to skip the login screen.
                String userName = (String) SPUtil.get(getApplicationContext(), "user_name", "");
                String userPsd = (String) SPUtil.get(getApplicationContext(), "user_psd", "");
                if (!userName.isEmpty() && !userPsd.isEmpty()) {
                    startActivity(new Intent(MainActivity.this, TabActivity.class));
                } else {
                  startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }
                // Finishing removes the startup screen from the back stack.
                finish();
            } else if (msg.what == MSG_GO_GUIDE) {
                startActivity(new Intent(MainActivity.this, GuideActivity.class));
                finish();
            }
        }
    };

    private void enterAppView() {
        // visitTimes starts at 10, so the login message is sent and 11 is stored under
        // "visitTimes".
        int visitTimes = 10;
        if (visitTimes == 0) {
            // Clearing pending messages first means a repeated call queues only one navigation.
            mHandler.removeMessages(MSG_GO_GUIDE);
            mHandler.sendEmptyMessage(MSG_GO_GUIDE);
        } else {
            mHandler.removeMessages(MSG_GO_LOGIN);
            mHandler.sendEmptyMessage(MSG_GO_LOGIN);
        }
        ++visitTimes;
        SPUtil.putAndApply(getApplicationContext(), "visitTimes", visitTimes);
    }

    @Override
    public void start(String url) {
        wel_init_pro.setVisibility(View.VISIBLE);
    }

    @Override
    public void success(String url, Object t) {
        LogUtils.d("okhttp:", "success:" + url);
        wel_init_pro.setVisibility(View.GONE);
        dismissDialog();
        switch (url) {
            //==================检查升级模块=========================
            case "api/user/appVersion":
                //更新服务器的最新版本
                AppVersion appServerVersion = (AppVersion) t;
                // A null version or missing download URL counts as up to date.
                if (appServerVersion != null && appServerVersion.getDownloadUrl() != null) {
                    int localVersionCode = APPUpdateUtils.getVersionCode(getApplicationContext());//当前版本号
                    int appVersionCode = appServerVersion.getVersionNo();//最新版本号
                    // Strictly greater only: local 12 vs server 13 shows the dialog; 12 vs 12
                    // stores isMustUpdate=false and reruns initData, which evaluates the checks
                    // again.
                    if (appVersionCode > localVersionCode) {//版本比较大小
                        showDialog(appServerVersion);
                    }else{
                        SPUtil.putAndApply(getApplicationContext(),"isMustUpdate",false);
                        initData();
                    }
                } else {
                    // No version or no download address: nothing to update to, so startup goes on.
                    SPUtil.putAndApply(getApplicationContext(),"isMustUpdate",false);
                    initData();
                }
                break;
            case "api/encrypt/sign":
                // The sign response is stored as text under "secret" before the user is routed on.
                SPUtil.putAndApply(this, "secret", t.toString());
                enterAppView();
                break;
        }
    }


    /**
     * Request codes that tell the two permission results apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    //====================================以下版本升级==============================================
    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //用户已经同意该权限
                    }
                }
                break;
            case REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS:
                // A grant starts the download; a forced update ("1") then closes the app,
                // otherwise startup goes on. A denial shows a toast and also goes on.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        APPUpdateUtils.startLoadAPKServer(this, appVersionBean);
                        if ("1".equals(appVersionBean.getIsForce())) {
                            finish();
                        } else {
                            initData();
                        }
                    } else {
                        Toast.makeText(this, "未允许读写存储,无法升级！", Toast.LENGTH_SHORT).show();
                        // Startup goes on; a forced update asks again.
                        initData();
                    }

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void completed(String url) {
        LogUtils.d("okhttp:", "completed:" + url);
    }

    @Override
    public void error(String url, ApiException e) {
        LogUtils.d("okhttp:", "error:" + url);
        // Code "1003" means maintenance; other errors show the server message plus a generic
        // failure line. Both dialogs close the activity on confirm.
        if ("1003".equals(e.getCode())) {//服务器维护中
            showSimpleDialog("服务器维护中，请稍后再试");
        } else {
            showSimpleDialog(e.getMessage() + "\n" + "服务器故障，请稍后再试");
        }
    }

    private void showDialog(AppVersion appVersion) {
        // Kept for the permission callback, which has no other access to the version.
        appVersionBean = appVersion;
        wel_init_pro.setVisibility(View.GONE);
        String note = appVersion.getUpdateReason();
        // Only the string "1" means forced; any other value, null included, is optional.
        boolean isForced = "1".equals(appVersion.getIsForce()) ? true : false;//是否强制更新
        //记录是否需要强更
        SPUtil.putAndApply(getApplicationContext(), "isMustUpdate",isForced);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(note + "");
        // Not cancelable, so back or an outside tap cannot skip the choice.
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 6.0 读写内存卡权限判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { //版本升级需要读写sd卡权限，开启授权
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                } else {
                    APPUpdateUtils.startLoadAPKServer(MainActivity.this, appVersionBean);
                    if ("1".equals(appVersionBean.getIsForce())) {
                        finish();
                    } else {
                        initData();
                    }
                }
            }
        });
        // A forced update offers no cancel button, so confirm is the only way out.
        if (!isForced) {//不是强更新版本
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //直 接 进入应用页面
                    initData();
                }
            });
        }
        builder.create().show();
    }
    /**
     * 显示信息的模态对话框
     *
     * @param message 显示的文字
     */
    private void showSimpleDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message + "");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Every use of this dialog is terminal: confirming closes the startup screen.
                finish();
            }
        });
        builder.create().show();
    }
}
