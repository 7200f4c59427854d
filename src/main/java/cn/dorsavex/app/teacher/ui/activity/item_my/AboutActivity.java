/*
 * Shows the installed version name and, when the button is pressed, asks the presenter for the
 * server's app version. The presenter reports back through start, success, error and completed,
 * each keyed by the request path. When the server's version number is higher than the local
 * version code, a dialog offers the update and stores whether it is forced. On confirm, the
 * download starts either at once or after the permission result arrives. Errors show a dialog that
 * cannot be cancelled, and its button closes the activity.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.APPUpdateUtils;
import cn.dorsavex.app.teacher.bean.AppVersion;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.widget.XHeader;

public class AboutActivity extends BaseActivity implements AppInitContract.View {

    /**
     * These request codes let onRequestPermissionsResult tell the two requests apart. The write
     * request triggers the download; the read request only warns when refused.
     */
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    @BindView(R.id.about_header)
    XHeader aboutHeader;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.about_logo)
    ImageView aboutLogo;
    @BindView(R.id.about_phone)
    TextView aboutPhone;
    @BindView(R.id.about_check_version)
    Button aboutCheckVersion;
    @BindView(R.id.activity_set)
    RelativeLayout activitySet;
    /**
     * Set by showDialog and read later in onRequestPermissionsResult, so the permission path
     * relies on the dialog having run first.
     */
    AppVersion appVersionBean;
    private AppInitPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        mPresenter = new AppInitPresenter(this);
        aboutVersion.setText("当前版本:" + APPUpdateUtils.getVersionName(getApplicationContext()));
    }

    @Override
    public void start(String url) {
        // Only the version-check path shows progress; other paths are ignored here.
        switch (url) {
            case "api/user/appVersion":
                showProgress("检测中...");
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // The progress shown in start is dismissed before the result is examined, so the early
        // return below still leaves no spinner behind.
        dismissDialog();
        switch (url) {
            case "api/user/appVersion":
                AppVersion appServerVersion = (AppVersion) t;
                // A null result, or one with no download URL, is dropped with no message to the
                // user.
                if (appServerVersion == null || appServerVersion.getDownloadUrl() == null) {
                    return;
                }
                int localVersionCode = APPUpdateUtils.getVersionCode(getApplicationContext());
                // Compares integer version numbers. A server value of 12 against a local 11
                // prompts the update; 11 or below shows the up-to-date notice.
                if (appServerVersion.getVersionNo() > localVersionCode) {
                    showDialog(appServerVersion);
                } else {
                    hProgress.showInfoWithStatus("已经是最新版本");
                }

                break;
        }
    }

    @Override
    public void completed(String url) {
        LogUtils.d("okhttp:", "completed:" + url);
    }

    @Override
    public void error(String url, ApiException e) {
        LogUtils.d("okhttp:", "error:" + url);
        // Server code "1003" gets the maintenance message. Any other error shows its own message
        // followed by a generic server-fault line. Either dialog closes the activity when
        // confirmed.
        if ("1003".equals(e.getCode())) {
            showSimpleDialog("服务器维护中，请稍后再试");
        } else {
            showSimpleDialog(e.getMessage() + "\n" + "服务器故障，请稍后再试");
        }
    }

    // 显示对话框
    private void showDialog(AppVersion appVersion) {
        appVersionBean = appVersion;
        String note = appVersion.getUpdateReason();
        // Only the exact string "1" counts as forced; null or any other value means the update is
        // optional.
        boolean isForced = "1".equals(appVersion.getIsForce());//是否强制更新
        // 是否强制更新存储本地
        SPUtil.putAndApply(getApplicationContext(), "isMustUpdate", isForced);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage("" + note);
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.ic_launcher);
        // 确认按钮的监听器
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // On Android 6.0 and later without write permission, permission requests are issued
            // and the download waits for their result. Otherwise the download starts at once, and
            // a forced update also closes this screen.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //android 6.0 以上版本
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS);
                } else {//那么可以直接跳转了。
                    APPUpdateUtils.startLoadAPKServer(AboutActivity.this, appVersionBean);
                    if ("1".equals(appVersionBean.getIsForce())) {
                        finish();
                    }
                }
            }
        });
        // 取消按钮的监听器
        if (!isForced) {
            // Only optional updates get a cancel button.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // 显示SimpleDialog对话框
    private void showSimpleDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("" + message);
        // The dialog cannot be cancelled, so the confirm button, which also finishes the activity,
        // is the way out.
        builder.setCancelable(false);
        // 确认按钮的监听器
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reached through the generated view binding, which forwards debounced clicks here.
     */
    @OnClick(R.id.about_check_version)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_check_version:
                mPresenter.getAppVersion();
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String permissions[],
            final int[] grantResults) {
        // Each permission is paired with its grant result by index. For the write request, a grant
        // starts the download with the stored version and closes the screen when the update is
        // forced; a refusal shows a toast. The read request only warns when refused.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        APPUpdateUtils.startLoadAPKServer(this, appVersionBean);
                        if ("1".equals(appVersionBean.getIsForce())) {
                            finish();
                        }
                    } else {
                        Toast.makeText(this, "未允许读写存储,无法升级！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "未允许读写存储,无法升级！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Request codes other than these two go to the base implementation.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
