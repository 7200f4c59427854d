/*
 * Loads the user's name, balance and list of recharge amounts through AccountPresenter each time
 * the screen resumes, and shows the amounts in a grid where one item at a time is marked selected.
 * Two checkbox-and-label pairs choose the payment method. The pay_next button asks the presenter
 * to create a charge order for the selected amount. The presenter reports back through start,
 * success and error, keyed by the request path, and these callbacks drive the progress indicators.
 * On a successful order, the selected item gets the order id and payment method and is passed to
 * OrderDetailActivity. reChargeBeanList, payInfo and payType are shared by these callbacks and the
 * click handlers.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ChargeOrderId;
import cn.dorsavex.app.teacher.bean.ReChargeBean;
import cn.dorsavex.app.teacher.ui.adapter.ReChargeCoinAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * title：充值
 */
public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener, AccountContract.View {

    @BindView(R.id.fb_header)
    XHeader fbHeader;
    @BindView(R.id.account_label)
    TextView accountLabel;
    @BindView(R.id.acount_text)
    TextView acountText;
    @BindView(R.id.coin_label)
    TextView coinLabel;
    @BindView(R.id.coin_text)
    TextView coinText;
    @BindView(R.id.coin_grid)
    XGridView coinGrid;
    @BindView(R.id.recharge_alipay_check)
    CheckBox rechargeAlipayCheck;
    @BindView(R.id.recharge_alipay)
    TextView rechargeAlipay;
    @BindView(R.id.recharge_weixin_check)
    CheckBox rechargeWeixinCheck;
    @BindView(R.id.recharge_weixin)
    TextView rechargeWeixin;
    @BindView(R.id.pay_next)
    Button payNext;
    @BindView(R.id.activity_set)
    RelativeLayout activitySet;
    /**
     * Holds the last userPrePayInfo response; it is replaced on every successful load.
     */
    ReChargeBean reChargeBean;


    /**
     * Shared by the adapter, the grid clicks and pay_next. success swaps in a new list instance,
     * so the adapter is re-pointed with setList instead of relying on the list it was built with.
     */
    List<ReChargeBean.ActiveListBean> reChargeBeanList = new ArrayList<>();
    private ReChargeCoinAdapter adapter;
    /**
     * Index preselected after each load; no shown code changes it from 0, so the first amount is
     * selected whenever data arrives.
     */
    private int currentPostion = 0;
    /**
     * Starts as ALIPAY to match the checkbox state set in initView, and is copied onto the order
     * item when the order is created.
     */
    private String payType = ALIPAY;
    private AccountPresenter mPresenter;
    /**
     * The amount sent to order creation. It is set in pay_next and read again in success, so the
     * response updates the same object that goes into the bundle.
     */
    private ReChargeBean.ActiveListBean payInfo;
    /**
     * These strings, not the checkbox ids, are what payType carries into OrderDetailActivity.
     */
    public static final String WEIXIN = "wxpay";
    public static final String ALIPAY = "alipay";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // onResume runs after onCreate and calls the presenter, so it must exist by the end of
        // onCreate.
        mPresenter = new AccountPresenter(this);

    }

    private void initView() {

        // The adapter starts on the empty initial list until the first load replaces it.
        adapter = new ReChargeCoinAdapter(this, reChargeBeanList);
        coinGrid.setAdapter(adapter);
        coinGrid.setOnItemClickListener(this);
        acountText.setText("");
        coinText.setText("");
        selectPayType(ALIPAY);
    }

    /**
     * Each checkbox and its label route to the same selection, so tapping the text acts like
     * tapping the box.
     */
    @OnClick({R.id.recharge_alipay_check, R.id.recharge_alipay, R.id.recharge_weixin_check, R.id.pay_next,
            R.id.recharge_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_alipay_check:
            case R.id.recharge_alipay:
                selectPayType(ALIPAY);
                break;
            case R.id.recharge_weixin_check:
            case R.id.recharge_weixin:
                selectPayType(WEIXIN);
                break;
            case R.id.pay_next:

                // The first selected entry wins; onItemClick keeps at most one entry selected.
                for (ReChargeBean.ActiveListBean bean : reChargeBeanList) {
                    if (bean.isSelected()) {
                        payInfo = bean;
                        break;
                    }
                }
                if (payInfo == null) {
                    hProgress.showInfoWithStatus("请选择充值金额");
                    return;
                }
                // The price is sent as its string form. The result comes back through success
                // under "api/user/generateChargeOrder".
                mPresenter.generateChargeOrder(payInfo.getId(), "" + payInfo.getPrice(), "android");
                break;
        }
    }

    /**
     * Both boxes are cleared first, so exactly one ends up checked for the two known types. Any
     * other string leaves both unchecked while still being stored in payType.
     */
    private void selectPayType(String type) {
        this.payType = type;
        rechargeAlipayCheck.setChecked(false);
        rechargeWeixinCheck.setChecked(false);
        if (ALIPAY.equals(type)) {
            rechargeAlipayCheck.setChecked(true);
        } else if (WEIXIN.equals(type)) {
            rechargeWeixinCheck.setChecked(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (ReChargeBean.ActiveListBean bean : reChargeBeanList) {
            bean.setSelected(false);
        }
        // The loop above has just cleared every entry, so isSelected is always false here. The
        // tapped item therefore always ends up selected, and a second tap does not deselect it.
        boolean isSelected = reChargeBeanList.get(position).isSelected();
        reChargeBeanList.get(position).setSelected(isSelected ? false : true);
        adapter.setList(reChargeBeanList);
    }

    @Override
    public void start(String url) {
        // Indicators are shown only when isNetValidation passes; the case strings must match the
        // paths the presenter reports.
        if (isNetValidation()) {
            switch (url) {
                case "api/user/userPrePayInfo":
                    fbHeader.showProgressBar();
                    break;
                case "api/user/generateChargeOrder":
                    showProgress("正在创建订单...");
                    break;
            }
        }
    }

    @Override
    public void success(String url, Object t) {
        // Runs for every success, closing the order-creation progress opened in start.
        dismissDialog();
        switch (url) {
            case "api/user/userPrePayInfo":
                fbHeader.hideProgressBar();
                reChargeBean = (ReChargeBean) t;
                if (reChargeBean != null) {
                    acountText.setText(reChargeBean.getUserName());
                    coinText.setText(reChargeBean.getWealth());
                    // No amount list leaves an empty one, which the grid and pay_next read.
                    reChargeBeanList = reChargeBean.getActiveList() != null ? reChargeBean.getActiveList() : new ArrayList<>();
                    if (!reChargeBeanList.isEmpty()) {
                        // Preselects entry currentPostion (0) so pay_next has a choice without a
                        // tap.
                        reChargeBeanList.get(currentPostion).setSelected(true);
                    }
                    adapter.setList(reChargeBeanList);
                }
                break;
            case "api/user/generateChargeOrder":
                ChargeOrderId chargeOrderId = (ChargeOrderId) t;
                if (chargeOrderId != null) {
                    // The server's order id and the current payType are stored on payInfo before
                    // it is parcelled. OrderDetailActivity thus receives the amount, the id and
                    // the method in one "orderBean".
                    payInfo.setChargeOrderId(chargeOrderId.getChargeOrderId());
                    payInfo.setPayType(payType);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("orderBean", payInfo);
                    openActivity(OrderDetailActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // The dialog stays open when isValidationFailure is true; the header progress bar is not
        // hidden on this path.
        if (!isValidationFailure(e)) {
            dismissDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after coming back
        // from order details. This refreshes the balance and resets the selection to the first
        // amount.
        mPresenter.getRechargeBeans();
    }
}
