/*
 * Splash screen that fades in the welcome image over SHOW_TIME and then routes the user after the
 * same delay. Before routing it makes sure a "secret" is stored through SPUtil: if none is stored,
 * the presenter requests one using the app's UUID, and success stores it and then starts routing;
 * otherwise routing starts at once. Routing reads a stored visit counter: a count of zero opens
 * the guide, and any later count goes to the login step, which opens TabActivity when a user name
 * and password are stored and LoginActivity otherwise. Each route posts a delayed message to
 * mHandler, which opens the target and finishes the splash.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener, AppInitContract.View {
    public final int MSG_GO_LOGIN = 0x01;
    public final int MSG_GO_GUIDE = 0x02;
    /**
     * Used both as the fade length and as the delay before leaving, in milliseconds for both the
     * animation and the handler.
     */
    public final int SHOW_TIME = 1500;
    private Button liubin, hanlei;
    private LinearLayout wel_init_pro;

    private AppInitPresenter mPresenter;

    private ImageView welcome_img;

    private boolean isDebug = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mPresenter = new AppInitPresenter(this);

        initView();
    }

    @Override
    public void onClick(View v) {
        if (liubin == v) {
        } else if (hanlei == v) {
        }
    }

    private void initView() {
        liubin = (Button) findViewById(R.id.wel_liubin);
        liubin.setOnClickListener(this);
        hanlei = (Button) findViewById(R.id.wel_hanlei);
        hanlei.setOnClickListener(this);
        wel_init_pro = (LinearLayout) findViewById(R.id.wel_init_pro);
        welcome_img = (ImageView) findViewById(R.id.welcome_img);
        // Fades the image from 0.1 to full opacity over SHOW_TIME.
        Animation myAnimation_Alpha = new AlphaAnimation(0.1f, 1.0f);
        myAnimation_Alpha.setDuration(SHOW_TIME);
        welcome_img.startAnimation(myAnimation_Alpha);

        // An empty stored secret means none has been fetched yet; routing then waits for the
        // request to succeed.
        String secret = (String) SPUtil.get(MyApplication.getInstance(), "secret", "");
        if ("".equals(secret)) {
            mPresenter.getSecret(MyApplication.getUUID());
        } else {
            enterAppView();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs SHOW_TIME after goViewByMsg; in both branches the splash finishes so back does
            // not return to it.
            if (msg.what == MSG_GO_LOGIN) {
                // 本地已保存用户名与密码时直接进入主页，否则进入登录页
                String username = (String) SPUtil.get(getApplicationContext(), "user_name", "");
                String password = (String) SPUtil.get(getApplicationContext(), "user_psd", "");
                // Both values must be non-empty to skip the login screen.
                if (!username.isEmpty() && !password.isEmpty()) {
                    openActivity(TabActivity.class, null);
                } else {
                    openActivity(LoginActivity.class, null);
                }
                finish();
            } else if (msg.what == MSG_GO_GUIDE) {
                Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * 根据不同条件进入APP的不同页面
     */
    private void enterAppView() {
        // In debug mode the two buttons are shown, the progress view is hidden and no route is
        // posted, so nothing happens automatically.
        if (isDebug) {
            hanlei.setVisibility(View.VISIBLE);
            liubin.setVisibility(View.VISIBLE);
            wel_init_pro.setVisibility(View.GONE);
        } else {
            hanlei.setVisibility(View.GONE);
            liubin.setVisibility(View.GONE);
            // visitTimes is a counter, not a flag: 0 means the app has never left this screen.
            int isFirstEnter = (Integer) SPUtil.get(this, "visitTimes", 0);
            if (isFirstEnter == 0) {
                // 0：第一次进入APP
                goViewByMsg(MSG_GO_GUIDE);
            } else {
                goViewByMsg(MSG_GO_LOGIN);
            }
            // 只要进入下一页就增长1（下次登录就不会是第一次登录）
            SPUtil.putAndApply(this, "visitTimes", ++isFirstEnter);
        }
    }

    private void goViewByMsg(int msgWhat) {
        // Removing any pending message of the same kind first means repeated calls leave one
        // scheduled navigation.
        mHandler.removeMessages(msgWhat);
        mHandler.sendEmptyMessageDelayed(msgWhat, SHOW_TIME);
    }

    @Override
    public void start(String apipath) {
        // The progress view is visible only while the secret request runs.
        wel_init_pro.setVisibility(View.VISIBLE);
    }

    @Override
    public void completed(String apipath) {

    }

    @Override
    public void success(String apipath, Object data) {
        wel_init_pro.setVisibility(View.GONE);
        switch (apipath) {
            case "api/encrypt/sign":
                // Stores the secret so later launches skip the request, then starts routing.
                SPUtil.putAndApply(this, "secret", data.toString());
                enterAppView();
                break;
        }
    }

    @Override
    public void error(String apipath, ApiException e) {
        // On error only the message is shown; no route is posted, so the splash stays on screen.
        hProgress.showErrorWithStatus(e.getMessage());
    }
}
