/*
 * Base class for lazily loaded fragments built on LazyFragment. It offers the same helpers as
 * BaseFragment: a progress dialog created in onCreate, activity launching, a network check with a
 * toast, and "9302" forced-logout handling. The activity launch and dialog creation use the
 * inherited context field, while the network check and preference writes use
 * getApplicationContext.
 */
package cn.dorsavex.app.teacher.ui.base;

import android.content.Intent;
import android.os.Bundle;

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

import com.shizhefei.fragment.LazyFragment;

public class BaseLazyFragment extends LazyFragment {
    public HProgress hProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate from getContext. The showProgress methods rebuild it from the
        // inherited context if it is null.
        hProgress = new HProgress(getContext());
    }

    /**
     * 打开Activity
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        // Extras are attached only when a bundle is given, and the intent is built from the
        // inherited context field.
        Intent intent = new Intent(context, pClass);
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
        // Shows the net_unable toast and returns false when there is no connection; returns true
        // otherwise.
        if (!NetUtils.isNetworkConnected(getApplicationContext())) {
            TopToast.makeText(MyApplication.getInstance(), (getResources().getString(R.string.net_unable))).show();
            isCheck = false;
        }
        return isCheck;
    }

    /**
     * 检测登录状态是否失效,反回true，否则返回false
     */
    public boolean isValidationFailure(ApiException e) {
        boolean isSuccess = false;
        // Unlike BaseFragmentActivity, the dialog is dismissed only for "9302"; for other codes it
        // stays up and false is returned.
        if ("9302".equals(e.getCode())) {
            isSuccess = true;
            dismissDialog();
            /* 删除数据库信息 (the rows are found by the saved uuid, which the clear removes: delete them first) */
            TeacherDaoHelper.getInstance().deleteBaseInfo();
            TeacherExpDaoHelper.getInstance().deleteBaseInfo();
            //清空本地存储数据
            SPUtil.clear(getApplicationContext());
            // visitTimes is set back to 1 after the clear, so it is the one preference that
            // survives a forced logout.
            SPUtil.putAndApply(getApplicationContext(), "visitTimes", 1);
            /* 清空所有Activity */
            ActivityManager.finishAll();
            // LoginActivity starts after finishAll, so it is not among the activities that
            // finishAll closes.
            openActivity(LoginActivity.class, null);
            TopToast.makeText(MyApplication.getInstance(), "您的账号在别处登陆，请重新登陆").show();
        }
        return isSuccess;
    }

    public void showProgress() {
        if (hProgress == null)
            hProgress = new HProgress(context);
        if (hProgress != null) {
            hProgress.showWithStatus(getResources().getString(R.string.sys_loading));
        }
    }

    /**
     * Shows the given text instead of the default sys_loading string.
     */
    public void showProgress(String title) {
        if (hProgress == null)
            hProgress = new HProgress(context);
        hProgress.showWithStatus(title);
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void dismissDialog() {
        if (hProgress != null) {
            hProgress.dismiss();
        }
    }


}
