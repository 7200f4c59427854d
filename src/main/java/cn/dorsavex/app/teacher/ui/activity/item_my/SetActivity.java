/*
 * Settings screen that keeps two switches, push and mobile data, in SharedPreferences through
 * SPUtil; the push switch also resumes or stops JPush. Menu rows open other screens or clear
 * caches, and the cache row shows the current cache size, refreshed on each resume. Exiting goes
 * through an HDialog: onItemClick records the choice in code, and onDismiss acts on it. That means
 * a choice is carried out only when the dialog's dismiss callback runs after the item click.
 * Logout deletes local rows, wipes preferences, finishes all activities and opens the login
 * screen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.utils.FileUtils;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.HDialog;
import cn.dorsavex.hlview.dialogs.alertview.OnDismissListener;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;
import cn.jpush.android.api.JPushInterface;

/**
 * title：设置页
 */
public class SetActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.set_header)
    XHeader setHeader;
    @BindView(R.id.msg_notice)
    CheckBox msgNotice;
    @BindView(R.id.set_item_line)
    View setItemLine;
    @BindView(R.id.allow_gprs)
    CheckBox allowGprs;
    @BindView(R.id.mod_psd)
    XItem modPsd;
    @BindView(R.id.feedback)
    XItem feedback;
    @BindView(R.id.help)
    XItem help;
    @BindView(R.id.about)
    XItem about;
    @BindView(R.id.clean_cache)
    XItem cleanCache;
    @BindView(R.id.set_exit)
    Button setExit;
    @BindView(R.id.activity_set)
    RelativeLayout activitySet;

    /**
     * Carries the dialog choice from onItemClick to onDismiss; 0 means no action and CODE_EXIT
     * means log out.
     */
    int code = 0;
    public static final int CODE_EXIT = 1;
    /**
     * Created on first use and reused for later prompts.
     */
    HDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        // Initialises JPush on each creation, before the switch can call resumePush or stopPush.
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Missing keys default to push on and mobile data off.
        boolean isAllowPush = (boolean) SPUtil.get(SetActivity.this, "allowPush", true);
        boolean isAllowGprs = (boolean) SPUtil.get(SetActivity.this, "allowGprs", false);

        // setChecked fires onCheckedChanged when the state changes, so this can rewrite the same
        // preference and call resumePush or stopPush on resume.
        msgNotice.setChecked(isAllowPush);
        allowGprs.setChecked(isAllowGprs);
        // The size text is recomputed on every resume, so it reflects cache written while away.
        String cacheSize = FileUtils.getCacheSize(getApplicationContext());
        cleanCache.setItemText(cacheSize);

    }

    @OnCheckedChanged({R.id.msg_notice, R.id.allow_gprs})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.msg_notice:
                // The preference is stored before JPush is told, so the switch state survives even
                // if the push call has no effect.
                SPUtil.putAndApply(SetActivity.this, "allowPush", isChecked);
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                    // Disabling push also sets "set_alias_ok" to false.
                    SPUtil.putAndApply(SetActivity.this, "set_alias_ok", false);
                }
                break;
            case R.id.allow_gprs:
                // Only stored here; onResume reads it back to restore the switch.
                SPUtil.putAndApply(SetActivity.this, "allowGprs", isChecked);
                break;
        }
    }

    @OnClick({R.id.mod_psd, R.id.feedback, R.id.help, R.id.about,
            R.id.clean_cache, R.id.set_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mod_psd:
                openActivity(ModPsdActivity.class, null);
                break;
            case R.id.feedback:
                openActivity(FeedBackActivity.class, null);
                break;
            case R.id.help:
                // The help page opens in WebViewSimpleActivity with a title and API.SET_HELP
                // passed in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.help));
                bundle.putString("url", API.SET_HELP);
                openActivity(WebViewSimpleActivity.class, bundle);
                break;
            case R.id.about:
                openActivity(AboutActivity.class, null);
                break;
            case R.id.clean_cache:
                // Clears the file cache, the image loader's cache and the WebView databases, then
                // sets the label to "0KB" without measuring again.
                FileUtils.deleteCacheDir(getApplicationContext());
                ImageLoader.clear(getApplicationContext());
                clearWebViewCache();
                cleanCache.setItemText("0KB");
                hProgress.showSuccessWithStatus(getString(R.string.clean_cache_ok));
                break;
            case R.id.set_exit:
                // Exit does not log out directly; it only opens the confirmation dialog.
                showConfirmDialog(getString(R.string.are_you_exit_app));
                break;
        }
    }

    private void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new HDialog(this);
        }
        // This activity is passed as both the item listener and the dismiss listener, which is how
        // onItemClick and onDismiss are linked.
        confirmDialog.showDialog("温馨提示", msg, getString(R.string.sys_cancel),
                new String[]{getString(R.string.sys_ok)}, this, this);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The identity check makes this react only to this dialog's alert view.
        if (o == confirmDialog.getAlertView()) {
            code = 0;
            // Position 0 sets CODE_EXIT; any other position resets code to 0.
            if (position == 0) {
                code = CODE_EXIT;
            }
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Acts on code set by an earlier item click; if no item was clicked, code keeps its
        // previous value.
        if (o == confirmDialog.getAlertView()) {
            switch (code) {
                case CODE_EXIT:
                    // Push is stopped before the preferences that record the push setting are
                    // cleared.
                    JPushInterface.stopPush(getApplicationContext());
                    // The rows are found by the saved uuid, which the clear removes: delete them first.
                    TeacherDaoHelper helper = TeacherDaoHelper.getInstance();
                    helper.deleteBaseInfo();
                    TeacherExpDaoHelper helper1 = TeacherExpDaoHelper.getInstance();
                    helper1.deleteBaseInfo();
                    // Wipes every preference, including allowPush and allowGprs, so they return to
                    // their defaults.
                    SPUtil.clear(getApplicationContext());
                    // The only key written back after the clear.
                    SPUtil.putAndApply(getApplicationContext(), "visitTimes", 1);
                    // Every tracked activity is finished, then LoginActivity is started from this
                    // activity.
                    ActivityManager.finishAll();
                    openActivity(LoginActivity.class, null);
                    break;
            }
        }

    }

    /**
     * 清空WebView缓存
     */
    public void clearWebViewCache() {
        // Both databases are deleted by name. Exceptions are printed and ignored, so clearing the
        // cache continues.
        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
