/*
 * Shows one recharge package passed in the intent and pays for it through Alipay or WeChat Pay.
 * Tapping pay asks AccountPresenter for an order payment, and the OrderPayBean it returns goes to
 * the SDK that matches the package's pay type. WeChat Pay is launched with a PayReq and the screen
 * closes at once. Alipay's blocking PayTask runs on a worker thread, and its result string comes
 * back to mHandler on the main thread. A 9000 status makes the presenter sync the order as
 * TRADE_SUCCESS, and either outcome of that sync closes the screen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.alipay.PayResult;
import cn.dorsavex.app.teacher.bean.OrderPayBean;
import cn.dorsavex.app.teacher.bean.ReChargeBean;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OrderDetailActivity extends BaseActivity implements AccountContract.View {
    /**
     * The what code that ties the worker thread's Alipay result message to the handler branch that
     * parses it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Intent extra key under which callers put the Parcelable ReChargeBean.ActiveListBean to be
     * shown and paid.
     */
    public static final String KEY_BEAN = "orderBean";
    @BindView(R.id.od_title)
    XItem odTitle;
    @BindView(R.id.od_payType)
    XItem odPayType;
    @BindView(R.id.od_coin)
    XItem odCoin;
    @BindView(R.id.od_price)
    XItem odPrice;
    @BindView(R.id.go_pay)
    Button goPay;
    @BindView(R.id.p_header)
    XHeader pHeader;
    @BindView(R.id.activity_order_detail)
    RelativeLayout activityOrderDetail;

    private AccountPresenter mPresenter;
    ReChargeBean.ActiveListBean orderBean;
    /**
     * Created in initView only for the wxpay type; goAliayWXPay uses it only for that same type.
     */
    private IWXAPI api;

    /**
     * Payment parameters from the orderPayment response. They are kept so that the Alipay result
     * handler can read the pay flow id.
     */
    OrderPayBean orderPayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);

        // Without the extra there is nothing to show or pay, so the screen closes after a status
        // message.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
            finish();
        } else {
            initView();
        }
    }

    private void initView() {
        orderBean = getIntent().getParcelableExtra(KEY_BEAN);
        if (orderBean != null) {
            odTitle.setItemText(orderBean.getActiveTitle());
            if ("alipay".equals(orderBean.getPayType())) {
                odPayType.setItemText("支付宝");
            } else if ("wxpay".equals(orderBean.getPayType())) {
                odPayType.setItemText("微信支付");

                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // minimum WeChat API level that supports payment
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                // When WeChat is too old the method returns here, so the coin and price items stay
                // unfilled.
                if (!isPaySupported) {
                    hProgress.showInfoWithStatus("当前微信不支持支付，请升级微信");
                    return;
                }

            }
            // For example, a wealth of 100 and a price of 10 display as "100金币" and "10元".
            odCoin.setItemText(orderBean.getWealth() + "金币");
            odPrice.setItemText(orderBean.getPrice() + "元");
        }
    }
    @OnClick(R.id.go_pay)
    public void onClick() {
        // The price is sent as a string made by concatenation, and the last argument names the
        // client platform.
        mPresenter.orderPayment(orderBean.getChargeOrderId(), orderBean.getPrice()+"", orderBean.getPayType(), "android");

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the raw string returned by PayTask.pay; only its result
                    // status is read below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TopToast.makeText(getApplicationContext(), "支付成功").show();
                        // orderPayBean was set in success before this payment started, so its flow
                        // id is available here.
                        mPresenter.updateOrderByPaysyn(orderPayBean.getPayFlowId(), "TRADE_SUCCESS");
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            TopToast.makeText(getApplicationContext(), "支付结果确认中").show();
                        } else {
                            // 其他值就可以判断为支付失败
                            TopToast.makeText(getApplicationContext(), "支付失败").show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The branch is chosen by orderBean's pay type, not by any field of the response.
     */
    private void goAliayWXPay(final OrderPayBean orderPayBean) {
        if ("wxpay".equals(orderBean.getPayType())) {
            PayReq req = new PayReq();
            req.appId = orderPayBean.getAppId();
            req.partnerId = orderPayBean.getPartnerId();
            req.prepayId = orderPayBean.getPrepayId();
            req.nonceStr = orderPayBean.getNonceStr();
            req.timeStamp = orderPayBean.getTimeStamp();
            req.packageValue = orderPayBean.getPackageValue();
            req.sign = orderPayBean.getSign();
            Toast.makeText(getApplicationContext(), "正在打开微信支付...", Toast.LENGTH_LONG).show();
            api.sendReq(req);
            // The screen finishes right after the request is sent; nothing in this class waits for
            // WeChat's answer.
            finish();

        } else if ("alipay".equals(orderBean.getPayType())) {

            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                    String orderInfo = orderPayBean.getPayInfo();// 订单信息
                    // PayTask.pay blocks until the user is done in Alipay, which is why it runs
                    // off the main thread.
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The handler was created with the activity on the main thread, so the result
                    // is processed there.
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void start(String url) {
        // For orderPayment the button is disabled so that a second tap cannot place another order
        // while one is pending.
        if (isNetValidation()) {
            showProgress(R.string.sys_loading);
            switch (url) {
                case "api/user/orderPayment":
                    goPay.setEnabled(false);
                    showProgress("正在提交...");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void success(String url, Object result) {
        dismissDialog();
        switch (url) {
            case "api/user/orderPayment":
                // The button is enabled again before the SDK launches, so the user can retry if
                // the payment is abandoned.
                goPay.setEnabled(true);
                orderPayBean = (OrderPayBean) result;
                goAliayWXPay(orderPayBean);
                break;
            case "api/user/updateOrderByPaysyn":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (!isValidationFailure(e)) {
            dismissDialog();
            // Every failure enables pay again. A failed sync still closes the screen, because the
            // sync is only sent after the SDK reported 9000.
            goPay.setEnabled(true);
            switch (url) {
                case "api/user/updateOrderByPaysyn":
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
