/*
 * Gives every screen the same lifecycle plumbing. On creation the title bar is removed, the
 * activity is registered with ActivityManager and a progress dialog is made. onResume and onPause
 * report to MobclickAgent, and onDestroy deregisters. Subclasses show and hide the dialog through
 * the showProgress overloads and dismissDialog, and the back key closes a showing dialog when
 * isBackCanDismiss is set. isNetValidation checks connectivity, and isValidationFailure turns
 * error 9302 into a full logout back to the login screen.
 */
package cn.dorsavex.app.teacher.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.NetUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.dialogs.TopToast;

import com.umeng.analytics.MobclickAgent;

/**
 * Base activity for the screens that host no support fragments: the same as BaseFragmentActivity
 * on android.app.Activity.
 */
public class BaseActivity extends Activity {
    /**
     * Public so code outside the activity can reach the dialog. It is created in onCreate and
     * recreated by the showProgress overloads if it has been set to null.
     */
    public HProgress hProgress;
    /**
     * When false, the back key takes the normal path even while the dialog is showing.
     */
    public boolean isBackCanDismiss = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is added. Subclasses set their
        // content after this super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The matching removal is in onDestroy. Skipping either leaves ActivityManager's list out
        // of step.
        ActivityManager.addActivity(this);
        hProgress = new HProgress(this);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so MobclickAgent sees each period this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Deregistered before super.onDestroy, so a finishAll afterwards no longer sees this
        // activity.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        // Starts the target with no extra intent flags, so it opens on top of this activity.
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 设置返回键是否可关闭进度框
     */
    public void setBackCanDismiss(boolean isBackCanDismiss) {
        this.isBackCanDismiss = isBackCanDismiss;
    }

    /**
     * Shows the dialog with the sys_loading text; the other overloads take a custom string or a
     * string resource id.
     */
    public void showProgress() {
        if (hProgress == null)
            hProgress = new HProgress(this);
        if (hProgress != null) {
            hProgress.showWithStatus(this.getResources().getString(R.string.sys_loading));
        }
    }

    public void showProgress(String title) {
        if (hProgress == null)
            hProgress = new HProgress(this);
        hProgress.showWithStatus(title);
    }

    public void showProgress(int resId) {
        if (hProgress == null)
            hProgress = new HProgress(this);
        hProgress.showWithStatus(getString(resId));
    }

    /**
     * Does nothing when hProgress is null, so it can be called on any error path.
     */
    public void dismissDialog() {
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press with the dialog showing is intercepted. It
        // closes the dialog and skips super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && isBackCanDismiss && hProgress.isShow()) {
            // Returning false with the dialog closed keeps the activity open; the next back press
            // finds no dialog and goes to super.onKeyDown.
            dismissDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测网络
     */
    public boolean isNetValidation() {
        boolean isCheck = true;
        // Returns true when connected. When not connected, it shows the net_unable message as a
        // top toast and returns false.
        if (!NetUtils.isNetworkConnected(getApplicationContext())) {
            TopToast.makeText(MyApplication.getInstance(), (getResources().getString(R.string.net_unable))).show();
            isCheck = false;
        }
        return isCheck;
    }

    /**
     * 检测登录状态是否失效，登录状态无效，反回true，否则返回false
     */
    public boolean isValidationFailure(ApiException e) {
        boolean isSuccess = false;
        // Here the dialog is dismissed for every error code, not only 9302.
        dismissDialog();
        // The code is compared as a string, so any other code, or a null one, returns false after
        // only closing the dialog.
        if ("9302".equals(e.getCode())) {
            isSuccess = true;
            /* 删除数据库信息 (the rows are found by the saved uuid, which the clear removes: delete them first) */
            TeacherDaoHelper.getInstance().deleteBaseInfo();
            TeacherExpDaoHelper.getInstance().deleteBaseInfo();
            //清空本地存储数据
            SPUtil.clear(getApplicationContext());
            // visitTimes is put back as 1 right after the clear.
            SPUtil.putAndApply(getApplicationContext(), "visitTimes", 1);
            /* 清空所有Activity */
            ActivityManager.finishAll();
            // Started after finishAll, so the login screen is not among the activities being
            // closed.
            openActivity(LoginActivity.class, null);
            TopToast.makeText(MyApplication.getInstance(), "您的账号在别处登陆，请重新登陆").show();
        }
        // True only for code 9302, after local data has been cleared and the login screen opened.
        return isSuccess;
    }
}
