/*
 * Receives WeChat open SDK callbacks for share requests. onCreate builds the API object, registers
 * the app id and passes the launch intent to handleIntent, which calls back onReq or onResp on
 * this activity. onReq only writes a log line. onResp shows a toast for the share result and
 * closes the activity. The AppInitContract.View callbacks have empty bodies, so the presenter
 * created in onCreate has no visible effect on the screen.
 */
package cn.dorsavex.app.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.dialogs.TopToast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler,AppInitContract.View {

    private IWXAPI api;
    private AppInitPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument false turns off the SDK's signature check; the same app id string is
        // used again for registerApp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        mPresenter = new AppInitPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one the activity
        // was first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
        // The activity finishes right after handing the intent over, without waiting for onResp.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.e("WX","微信发送请求到第三方应用时，会回调到该方法");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // ERR_AUTH_DENIED and every unlisted code show the same failure toast. Each branch
        // finishes the activity, so any response closes it.
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                TopToast.makeText(this,"分享成功").show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                TopToast.makeText(this,"取消了分享").show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                TopToast.makeText(this,"分享失败").show();
                finish();
                break;
            default:
                TopToast.makeText(this,"分享失败").show();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {

    }
}
