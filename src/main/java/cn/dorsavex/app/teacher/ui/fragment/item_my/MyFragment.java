/*
 * Drives the teacher's personal center: it loads profile, coupon, coin, sign-in and message data
 * through AccountPresenter and routes taps to matching screens. Each resume requests fresh data.
 * Every response comes back through success, keyed by its url, and fills the views. Profile data
 * is cached through TeacherExpDaoHelper and drawn by resetData. The base info needed for custom
 * PPT is cached through TeacherDaoHelper and fetched only when missing. The sign-in button is
 * disabled on tap and re-enabled on the next resume.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.CoinBean;
import cn.dorsavex.app.teacher.bean.PPTInitBean;
import cn.dorsavex.app.teacher.bean.SignInCountBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.greendao.TeacherExpDaoHelper;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewSimpleActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewWrongCollectionActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.AuthorizeActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.CashCouponActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassManageActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.CustomPPTActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.GiftListActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.GoldRecordActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.PersonalInfoActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.RechargeActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.teacher.ui.base.BaseLazyFragment;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.image.ImageLoader;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

public class MyFragment extends BaseLazyFragment implements View.OnClickListener, AccountContract.View {

    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.authorize_img)
    ImageView authorizeImg;
    @BindView(R.id.sign_in_layout)
    ImageView signInLayout;
    @BindView(R.id.cash_coupon_count)
    TextView cashCouponCount;
    @BindView(R.id.gold_coin_count)
    TextView goldCoinCount;
    @BindView(R.id.gift_count)
    TextView giftCount;
    @BindView(R.id.class_manage)
    XItem classManage;
    @BindView(R.id.wrong_problem_collection)
    XItem wrongProblemCollection;
    @BindView(R.id.voucher_center)
    XItem voucherCenter;
    @BindView(R.id.private_custom_ppt)
    XItem privateCustomPpt;
    @BindView(R.id.set)
    XItem set;
    @BindView(R.id.layout_cash_coupon)
    LinearLayout layoutCashCoupon;
    @BindView(R.id.layout_gold_coin)
    LinearLayout layoutGoldCoin;
    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;
    @BindView(R.id.p_header)
    XHeader pHeader;

    /**
     * Auth status string that switches the authorize badge to the authorized image; any other
     * value leaves the badge as it is.
     */
    private static final String AUTHSTATUS = "1";//已授权状态

    TeacherBaseInfo teacherBaseInfo;
    CoinBean coinBean;
    /**
     * Starts as an empty bean and is replaced by the PPT init response, which supplies the coupon
     * count.
     */
    private PPTInitBean pptInitBean = new PPTInitBean();
    AccountPresenter mPresenter;
    TeacherExperienceInfo teacherExperienceInfo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Binding follows setContentView because ButterKnife finds the views in getContentView().
        setContentView(R.layout.fragment_my);
        ButterKnife.bind(this, getContentView());
        mPresenter = new AccountPresenter(this);
    }

    private void resetData() {
        // Draws the profile from cached experience info. With no cache, it requests the info
        // instead. The success handler then stores it and calls back here, so the second pass
        // finds the cache.
        teacherExperienceInfo = TeacherExpDaoHelper.getInstance().findBaseInfo();

        //是否有缓存
        if (teacherExperienceInfo == null) {
            mPresenter.experienceInfo();
        } else {
            //head_img
            if (!"".equals(teacherExperienceInfo.getHeadImg())) {
                ImageLoader.load(this, teacherExperienceInfo.getHeadImg(), portrait);
            }

            //user_name
            if (!"".equals(teacherExperienceInfo.getUserName())) {
                name.setText(teacherExperienceInfo.getUserName());
            }

            //teacher_level
            if (!"".equals(teacherExperienceInfo.getRank())) {
                rank.setText(teacherExperienceInfo.getRank());
            }

            //auth_status
            if (AUTHSTATUS.equals(teacherExperienceInfo.getAuthStatus())) {
                authorizeImg.setImageResource(R.mipmap.authorize_authorized);
            }

            // Shows the plain message icon, with this fragment as listener, before asking for the
            // unread count, whose response may swap in the unread icon.
            pHeader.setRight(R.mipmap.message, this);
            mPresenter.getMessageNum();
        }
    }

    @Override
    @OnClick({R.id.portrait, R.id.name, R.id.authorize_img, R.id.sign_in_layout, R.id.layout_cash_coupon, R.id.layout_gold_coin, R.id.layout_gift, R.id.class_manage, R.id.wrong_problem_collection, R.id.voucher_center, R.id.private_custom_ppt, R.id.set, R.id.toolbar_right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portrait://头像
            // Portrait and name fall through to the same personal info screen.
            case R.id.name://个人信息
                Intent intentName = new Intent(context, PersonalInfoActivity.class);
                startActivity(intentName);
                break;
            case R.id.authorize_img://账号授权
                Intent intentAuth = new Intent(context, AuthorizeActivity.class);
                // Passes the experience info held at the moment of the tap, as set by resetData or
                // the latest response.
                intentAuth.putExtra("bean", teacherExperienceInfo);//传递认证信息
                startActivity(intentAuth);
                break;
            case R.id.sign_in_layout://点击签到
                // Blocks repeated taps while the sign-in page is open; onResumeLazy makes the
                // button clickable again.
                signInLayout.setClickable(false);
                signInWebView();
                break;
            case R.id.layout_cash_coupon://代金券
                Intent intentCC = new Intent(context, CashCouponActivity.class);
                startActivity(intentCC);
                break;
            case R.id.layout_gold_coin://金币
                Intent intentGold = new Intent(context, GoldRecordActivity.class);
                startActivity(intentGold);
                break;
            case R.id.layout_gift://礼物
                Intent intentGift = new Intent(context, GiftListActivity.class);
                startActivity(intentGift);
                break;
            case R.id.class_manage://班级管理
                Intent intentClass = new Intent(context, ClassManageActivity.class);
                startActivity(intentClass);
                break;
            case R.id.wrong_problem_collection://错题集
                Bundle bundle = new Bundle();
                // The wrong-problem page gets the user's UUID appended as a query parameter.
                bundle.putString("url", API.WRONG_PROBLEM_COLLECTION + "?uuid=" + MyApplication.getUUID());
                openActivity(WebViewWrongCollectionActivity.class, bundle);
                break;
            case R.id.voucher_center://充值中心
                openActivity(RechargeActivity.class, null);
                break;
            case R.id.private_custom_ppt://私人定制PPT
                teacherBaseInfo = TeacherDaoHelper.getInstance().findBaseInfo();
                //数据库是否有缓存，若没有，请求
                if (teacherBaseInfo != null && teacherBaseInfo.getSubjectId() != null) {
                    Intent intentPPT = new Intent(context, CustomPPTActivity.class);
                    intentPPT.putExtra("subjectId", teacherBaseInfo.getSubjectId());
                    startActivity(intentPPT);
                } else {
                    mPresenter.getBaseInfo();
                }
                break;
            case R.id.set://设置
                Intent intentSET = new Intent(context, SetActivity.class);
                startActivity(intentSET);
                break;
            case R.id.toolbar_right_img://消息盒子
                Intent intentMessage = new Intent(context, MessageActivity.class);
                startActivity(intentMessage);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void signInWebView() {
        // API.SIGN_IN is used as a format string with the UUID as its argument.
        String url = String.format(API.SIGN_IN, MyApplication.getUUID());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.sign_in));
        bundle.putString("url", url);
        openActivity(WebViewSimpleActivity.class, bundle);
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {
        // Each response first dismisses any dialog; its url then picks the view to update.
        dismissDialog();
        switch (url) {
            case "api/user/appTeacherUserMessageSize"://消息数
                String messageNum = (String) t;
                // A null count or "0" shows the plain icon; any other string, such as "3", shows
                // the unread icon.
                if (messageNum != null && !messageNum.equals("0")) {
                    pHeader.setRight(R.mipmap.message_unread, this);
                } else {
                    pHeader.setRight(R.mipmap.message, this);
                }
                break;
            case "api/teacher/center/info"://获取教师体验所需信息
                // Replaces the cached experience info with the new value. resetData then redraws
                // from that cache and asks for the message count.
                TeacherExpDaoHelper.getInstance().deleteBaseInfo();
                //缓存教师体验所需信息
                teacherExperienceInfo = (TeacherExperienceInfo) t;
                TeacherExpDaoHelper.getInstance().insertBaseInfo(teacherExperienceInfo);

                resetData();//刷新数据
                break;
            case "api/user/singinCount"://获取签到状态
                String sign = ((SignInCountBean) t).getSingined();
                // Only the exact string yes marks today as signed in; any other value shows the
                // normal sign-in image.
                if ("yes".equals(sign)) {//已签到
                    signInLayout.setImageResource(R.mipmap.sign_in_today);
                } else {
                    signInLayout.setImageResource(R.mipmap.sign_in);
                }
                break;
            case "api/user/finance"://获取金币余额
                coinBean = (CoinBean) t;
                // Concatenating with an empty string turns the usable balance into text.
                goldCoinCount.setText("" + coinBean.getUsable());
                break;
            case "api/teacher/center/baseinfo"://基础信息接口
                // Stores the fetched base info so the next tap on custom PPT can use the cache,
                // then opens the screen the earlier tap asked for.
                teacherBaseInfo = (TeacherBaseInfo) t;
                TeacherDaoHelper.getInstance().insertBaseInfo(teacherBaseInfo);
                Intent intentPPT = new Intent(context, CustomPPTActivity.class);
                intentPPT.putExtra("subjectId", teacherBaseInfo.getSubjectId());
                startActivity(intentPPT);
                break;
            case "api/teacher/trade/init"://PPT初始化数据
                pptInitBean = (PPTInitBean) t;
                // The rebate count from the PPT init data is what the cash coupon counter shows.
                cashCouponCount.setText("" + pptInitBean.getRebateCount());
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Errors show no message; unless isValidationFailure reports true, only the dialog is
        // dismissed.
        if (isValidationFailure(e)) return;
        dismissDialog();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every resume refreshes profile, coupon count, coin balance and sign-in state, and each
        // response is handled in success by its url.
        mPresenter.experienceInfo();//获取教师体验所需信息
        mPresenter.pptInit();//获取PPT初始化数据（代金券数量）
        mPresenter.coinBalance();//获取金币余额
        mPresenter.signInCount(); //获取签到信息
        // Undoes the setClickable(false) from the sign-in tap once the fragment is back in front.
        signInLayout.setClickable(true);//恢复签到按钮可点击
    }
}
