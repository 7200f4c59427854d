/*
 * Lets a signed-in user change their password. The three text fields are checked as each one loses
 * focus, and checked again together when either submit control is tapped. Only a fully valid set
 * reaches AccountPresenter, with both passwords MD5-hashed. The presenter answers through the
 * AccountContract.View callbacks, which are told apart by the url string. A successful reset shows
 * a message, and then the Handler waits one second, closes the open activities and opens
 * LoginActivity so the user signs in again with the new password.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.ui.activity.custom.LoginActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XHeader;

public class ModPsdActivity extends BaseActivity implements AccountContract.View{
    private AccountPresenter presenter;

    @BindView(R.id.set_header)
    XHeader setHeader;
    @BindView(R.id.mp_old_psd)
    EditText mpOldPsd;
    @BindView(R.id.mp_new_psd)
    EditText mpNewPsd;
    @BindView(R.id.mp_new_psd2)
    EditText mpNewPsd2;
    @BindView(R.id.mp_psd_submit)
    Button mpPsdSubmit;



    /**
     * Trimmed text of the three fields. The submit and focus handlers both overwrite these each
     * time they run, so they only hold the last value read, not live field contents.
     */
    String oldPsd;
    String newPsd1;
    String newPsd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_psd);
        ButterKnife.bind(this);

        presenter = new AccountPresenter(this);
        // The header's right-hand text becomes a second submit control, bound to the same onClick
        // branch as the button.
        setHeader.setRightText("提交");
    }

    @OnClick({R.id.toolbar_right_txt, R.id.mp_psd_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mp_psd_submit:
            case R.id.toolbar_right_txt:
                oldPsd = mpOldPsd.getText().toString().trim();
                newPsd1 =mpNewPsd.getText().toString().trim();
                newPsd2 = mpNewPsd2.getText().toString().trim();
                // Only the confirmation field is tested for emptiness here; empty old or new
                // fields are left to the length checks below.
                if(newPsd2.length() == 0 ){
                    TopToast.makeText(ModPsdActivity.this, getString(R.string.input_is_null)).show();
                    break;
                }
                if(!newPsd2.equals(newPsd1)){
                    TopToast.makeText(this, getString(R.string.confirm_is_error)).show();
                    break;
                }
                // Both values are compared after trimming, so "abcdef " and "abcdef" count as the
                // same password.
                if(newPsd2.equals(oldPsd)){
                    TopToast.makeText(this, "新密码和旧密码相同").show();
                    break;
                }
                if(oldPsd.length()<Keys.minPasswordLength || newPsd1.length()<Keys.minPasswordLength || newPsd2.length()<Keys.minPasswordLength){
                    TopToast.makeText(this, getString(R.string.hint_password_min_error)).show();
                    break;
                }
                if(oldPsd.length()>Keys.maxPasswordLength || newPsd1.length()>Keys.maxPasswordLength || newPsd2.length()>Keys.maxPasswordLength){
                    TopToast.makeText(this, getString(R.string.hint_password_max_error)).show();
                    break;
                }
                // Neither password leaves the screen in clear text; newPsd2 is sent as the new
                // one, and the check above guarantees it equals newPsd1.
                presenter.updatePsd(SignUtil.md5(oldPsd),SignUtil.md5(newPsd2));
                break;
            default:
                break;
        }
    }


    @OnFocusChange({R.id.mp_old_psd, R.id.mp_new_psd, R.id.mp_new_psd2})
    public void onFocusChange (View view, boolean hasFocus){
        switch (view.getId()) {
            case R.id.mp_old_psd:
                if (!hasFocus) {
                    oldPsd = mpOldPsd.getText().toString().trim();
                    if(oldPsd.length() == 0){
                        TopToast.makeText(this, getString(R.string.input_is_null)).show();
                    }else if(oldPsd.length()<Keys.minPasswordLength ){
                        TopToast.makeText(this, getString(R.string.hint_password_min_error)).show();
                    }else if(oldPsd.length()>Keys.maxPasswordLength){
                        TopToast.makeText(this, getString(R.string.hint_password_max_error)).show();
                    }
                    // The check request is sent on every focus loss from this field, whatever the
                    // toasts above reported.
                    presenter.checkPassword(MyApplication.getUUID(),SignUtil.md5(oldPsd));
                }

                break;

            case R.id.mp_new_psd:
                if (!hasFocus) {
                    // The old field is read again so that the same-as-old comparison uses its
                    // current text, even if that field never lost focus.
                    oldPsd = mpOldPsd.getText().toString().trim();
                    newPsd1 = mpNewPsd.getText().toString().trim();
                    if(newPsd1.length() == 0){
                        TopToast.makeText(this, "请输入新密码").show();
                    }else if(newPsd1.length()<Keys.minPasswordLength ){
                        TopToast.makeText(this, getString(R.string.hint_password_min_error)).show();
                    }else if(newPsd1.length()>Keys.maxPasswordLength){
                        TopToast.makeText(this, getString(R.string.hint_password_max_error)).show();
                    }
                    if(newPsd1.equals(oldPsd)){
                        TopToast.makeText(this, "新密码和旧密码相同").show();
                    }
                }
                break;

            case R.id.mp_new_psd2:
                if (!hasFocus) {
                    newPsd2 = mpNewPsd2.getText().toString().trim();
                    if(newPsd2.length() == 0){
                        TopToast.makeText(this, "请确认新密码").show();
                        // This break leaves the switch, not just the if, so it ends the handler
                        // just as the outer break would.
                        break;
                    }else if(newPsd2.length()<Keys.minPasswordLength ){
                        TopToast.makeText(this, getString(R.string.hint_password_min_error)).show();
                        break;
                    }else if(newPsd2.length()>Keys.maxPasswordLength){
                        TopToast.makeText(this, getString(R.string.hint_password_max_error)).show();
                    }

                }
                break;
            default:
                break;
            }


    }

    @Override
    public void start(String url) {
        // The loading dialog is shown for any request; success and error both dismiss it.
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String url, Object result) {
        dismissDialog();
        switch (url) {
            case "api/user/safe/resetpwd":
                hProgress.showSuccessWithStatus("密码修改成功，请用新密码重新登录");
                // Message 1 is delayed by one second so the success status can be read before the
                // screen is torn down. handleMessage ignores msg.what.
                mHandler.sendEmptyMessageDelayed(1,1000);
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
        // Validation failures are left to isValidationFailure from BaseActivity. For any other
        // error the dialog is closed and the server's message is shown.
        if(!isValidationFailure(e)){
            dismissDialog();
            TopToast.makeText(this, e.getMessage()).show();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The stack is cleared before LoginActivity starts, and this screen then finishes as
            // well.
            ActivityManager.finishAll();
            Intent intent = new Intent(ModPsdActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };
}
