/*
 * Base class for the app's fragments. It creates a progress dialog in onCreate and adds helpers to
 * start an activity, check the network with a toast on failure, and show or dismiss the dialog.
 * isValidationFailure turns server code "9302" into a forced logout: it deletes stored teacher
 * data, clears preferences, finishes tracked activities and opens LoginActivity.
 */
package cn.dorsavex.app.teacher.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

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

public class BaseFragment extends Fragment {
    protected HProgress hProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built here because it needs the fragment's context. The showProgress
        // methods rebuild it if it is still null.
        hProgress = new HProgress(getContext());
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        // Extras are copied only when a bundle is given, so passing null starts the activity with
        // a bare intent.
        Intent intent = new Intent(getContext(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 检测网络
     */
    public boolean isNetValidation() {
        boolean isCheck = true;
        // When there is no connection, a toast is shown through the application instance and false
        // is returned; otherwise true is returned with no UI.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            TopToast.makeText(MyApplication.getInstance(), (getResources().getString(R.string.net_unable))).show();
            isCheck = false;
        }
        return isCheck;
    }

    /**
     * 检测登录状态是否失效
     */
    public boolean isValidationFailure(ApiException e) {
        // Any code other than "9302" returns false and leaves the dialog and all stored data
        // untouched.
        if ("9302".equals(e.getCode())) {
            dismissDialog();
            /* 删除数据库信息 (the rows are found by the saved uuid, which the clear removes: delete them first) */
            TeacherDaoHelper.getInstance().deleteBaseInfo();
            TeacherExpDaoHelper.getInstance().deleteBaseInfo();
            //清空本地存储数据
            SPUtil.clear(getActivity());
            // After the full clear, visitTimes is written back as 1, so this is the only
            // preference that survives a forced logout.
            SPUtil.putAndApply(getContext(), "visitTimes", 1);
            /* 清空所有Activity */
            ActivityManager.finishAll();
            // LoginActivity is started after finishAll, so it is not among the activities being
            // finished.
            openActivity(LoginActivity.class, null);
            TopToast.makeText(MyApplication.getInstance(), "您的账号在别处登陆，请重新登陆").show();
            return true;
        } else {
            return false;
        }
    }

    public void showProgress() {
        if (hProgress == null)
            hProgress = new HProgress(getContext());
        if (hProgress != null) {
            // Shows the standard loading text from sys_loading.
            hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
        }
    }

    public void showProgress(String title) {
        if (hProgress == null)
            hProgress = new HProgress(getContext());
        hProgress.showWithStatus(title);
    }

    /**
     * Safe to call when no dialog was ever created.
     */
    public void dismissDialog() {
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }

}
