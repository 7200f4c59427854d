/*
 * Receives WeChat pay results and reports them to the user. onCreate sets the layout, creates the
 * API object and hands the launch intent to handleIntent; onNewIntent does the same for intents
 * that arrive later. onResp then shows a toast and may finish the activity, depending on errCode.
 * The AccountContract.View callbacks show a progress dialog when a request starts and the network
 * check passes, and dismiss it on success or on most errors.
 */
package cn.dorsavex.app.teacher.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, AccountContract.View {

    private IWXAPI api;

    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // Uses the two-argument factory and, unlike the share entry, does not call registerApp
        // here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        mPresenter = new AccountPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // errCode 0 shows the success toast, and -1 shows the retry toast. -2 finishes without
            // a toast. Any other code leaves the activity open.
            if (resp.errCode == 0) {
                //支付成功
                TopToast.makeText(this, "支付成功").show();
                finish();
            } else if (-1 == resp.errCode) {
                //支付未成功
                TopToast.makeText(this, "支付未成功，请重新支付").show();
                finish();
            }
            // This is a separate if rather than an else branch; since -2 matches neither earlier
            // test, finish is called only once.
            if (-2 == resp.errCode) {
                finish();
            }
        }
    }

    @Override
    public void start(String url) {
        // The progress dialog appears only when isNetValidation returns true. For the order
        // payment url, a second showProgress call follows with the submitting text.
        if (isNetValidation()) {
            showProgress(R.string.sys_loading);
            switch (url){
                case "api/user/orderPayment":
                    showProgress("正在提交...");
                    break;
            }
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // The dialog stays open when isValidationFailure returns true for the error.
        if (!isValidationFailure(e))
            dismissDialog();
    }
}
