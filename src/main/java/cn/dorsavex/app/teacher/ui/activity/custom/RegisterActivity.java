/*
 * Runs the first registration step: it confirms the number is not yet registered, sends and checks
 * an SMS code, then hands the number, password and code to RegisterInfoActivity. Every request
 * goes through AccountPresenter and comes back through start, success and error keyed by URL, so
 * the steps are chained inside success. A not-registered result sends the SMS only when smsFlag is
 * 1, and a sent SMS starts the 60-second TimeCount that locks the send button. An accepted code
 * leads on to the password check and the next screen. The agreement check box enables or disables
 * the register button.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.PasswordTextWatcher;
import cn.dorsavex.hlview.dialogs.TopToast;

public class RegisterActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.edit_register_name) EditText editRegisterName;
    @BindView(R.id.edit_register_password) EditText editRegisterPassword;
    @BindView(R.id.edit_register_message) EditText editRegisterMessage;
    @BindView(R.id.register_checkBox) CheckBox registerCheckBox;
    @BindView(R.id.register_agreement) TextView registerAgreement;
    @BindView(R.id.btn_register) Button  btnRegister;
    @BindView(R.id.btn_register_message) Button btnRegisterMessage;
    private TimeCount time;
    private AccountPresenter mPresenter;
    private String mobile;
    private String password;
    private String smsCaptcha;
    /**
     * 1 when the not-registered check was started by the send-code button and should go on to send
     * an SMS; 0 when it came from tapping the code field and is only a check. Error and the end of
     * the countdown both reset it to 0.
     */
    private int smsFlag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mPresenter=new AccountPresenter(this);
        String name=getIntent().getStringExtra("name");
        editRegisterName.setText(name);
        // onClick changes the register button only when the box is tapped, so until then the
        // button keeps the state the layout gives it.
        registerCheckBox.setChecked(true);
        // 60000 ms in total with a tick every 1000 ms; the timer is made once here and restarted
        // by each successful SMS send.
        time = new TimeCount(60000, 1000);
        initCheckListener();
    }


    private void initCheckListener() {
        //添加密码输入法监听
        editRegisterPassword.addTextChangedListener(new PasswordTextWatcher(editRegisterPassword) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });

        // Tapping the code field checks that the number is still free without sending an SMS,
        // because smsFlag is set to 0 first; returning false keeps the field's normal focus
        // handling.
        editRegisterMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if(checkAccount()){
                        smsFlag=0;
                        mPresenter.checkPhoneNumNot(editRegisterName.getText().toString());
                    }

                }
                return false;
            }
        });
        // Tapping the password field only validates the number field: it shows a toast when the
        // field is blank and strips a leading +86.
        editRegisterPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkAccount();
                }
                return false;
            }
        });

    }
    @OnClick({R.id.edit_register_name, R.id.register_checkBox, R.id.edit_register_password, R.id.edit_register_message, R.id.register_agreement, R.id.btn_register, R.id.btn_register_message})
    public void onClick(View view) {
        switch (view.getId()){
           // smsFlag is set before the request so that success knows to send the SMS once the
           // number is confirmed unregistered.
           case R.id.btn_register_message:
               if(checkAccount()){
                   smsFlag=1;
                   mPresenter.checkPhoneNumNot(editRegisterName.getText().toString());
               }
               break;
           case R.id.btn_register:
               // The code only has to be non-empty here; the password is checked later, after the
               // server accepts the code.
               if(checkAccount()){
                       if("".equals(editRegisterMessage.getText().toString()) || editRegisterMessage.getText().toString().isEmpty()){
                           TopToast.makeText(this,getString(R.string.hint_message),false).show();
                       }else{
                           mPresenter.checkSms(editRegisterName.getText().toString(),editRegisterMessage.getText().toString());
                       }
               }

               break;
            // The click arrives after the box has toggled, so isChecked already holds the new
            // state.
            case R.id.register_checkBox:
                if(registerCheckBox.isChecked()){
                    btnRegister.setEnabled(true);
                }else{
                    btnRegister.setEnabled(false);
                }
                break;
            case R.id.register_agreement:
                openWebView();
                break;
           default:
               break;

        }
    }

    /**
     * Only a blank field is rejected and any other text passes. A leading +86 is cut off and
     * written back, so +86123 becomes 123 in the field, and the callers then read that shortened
     * text for their requests.
     */
    private boolean checkAccount() {
        String account = editRegisterName.getText().toString();
        if(account==null || account.trim().equals("")){
            TopToast.makeText(this,getString(R.string.hint_phone),false).show();
        }
        else {
            if(account.startsWith("+86")){
                account=account.substring(3);
                editRegisterName.setText(account);
            }
            return true;
        }
        return false;
    }

    /**
     * Blank, including only spaces, is reported first, then a length below Keys.minPasswordLength
     * or above Keys.maxPasswordLength; a length equal to either bound passes.
     */
    private boolean checkPassword() {

        String password = editRegisterPassword.getText().toString();

        if(password==null || password.trim().equals("") ){
            TopToast.makeText(this,getString(R.string.hint_password),false).show();
        }else if(password.length()<Keys.minPasswordLength){
            TopToast.makeText(this,getString(R.string.hint_password_min_error),false).show();
        }else if(password.length()>Keys.maxPasswordLength){
            TopToast.makeText(this,getString(R.string.hint_password_max_error),false).show();
        }
        else {
            return  true;
        }

        return false;
    }
    /**
     * Opens WebViewSimpleActivity through openActivity, passing a title and the API.AGREEMENT
     * address in the bundle.
     */
    private void openWebView() {
        Bundle bundle=new Bundle();
        bundle.putString("title",getString(R.string.text_agreement));
        bundle.putString("url",API.AGREEMENT);
        openActivity(WebViewSimpleActivity.class,bundle);
    }

    @Override
    public void start(String url) {
        // Only the not-registered check shows progress; the SMS send and the code check run
        // without a dialog.
        switch (url){
            case "api/user/check/mobile/not":
                showProgress(R.string.hint_phone_check);
                break;
            case "api/user/register/send/sms":
                break;
            case "api/user/register/check/sms":
                break;
        }
    }

    @Override
    public void success(String url, Object result) {
        dismissDialog();
        switch (url){
            case "api/user/check/mobile/not":
               // With smsFlag at 0, a passing check does nothing more; a taken number shows up
               // only through error.
               if(smsFlag==1){
                   mPresenter.sms(editRegisterName.getText().toString());
               }
                break;
            case "api/user/register/send/sms":
                // Both flags are turned off so the button ignores taps during the countdown;
                // onTick turns clickable off again on every tick, and onFinish restores both
                // flags.
                btnRegisterMessage.setClickable(false);
                btnRegisterMessage.setEnabled(false);
                time.start();
                break;
            case "api/user/register/check/sms":
                // The current field values are copied into fields and then sent as extras to the
                // next screen.
                if(checkPassword()){
                    mobile=editRegisterName.getText().toString();
                    password=editRegisterPassword.getText().toString();
                    smsCaptcha=editRegisterMessage.getText().toString();
                    Intent intent=new Intent(this,RegisterInfoActivity.class);
                    intent.putExtra("mobile",mobile);
                    intent.putExtra("password",password);
                    intent.putExtra("smsCaptcha",smsCaptcha);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Errors for which isValidationFailure returns true are passed over: no dialog dismissal,
        // no toast, and smsFlag keeps its value.
        if (!isValidationFailure(e)) {
            dismissDialog();
            TopToast.makeText(this,  e.getMessage(),false).show();
            smsFlag=0;
        }
    }
    /**
     * An inner, non-static class, so it reaches the activity's button and smsFlag directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btnRegisterMessage.setClickable(false);
            // Shows whole seconds left by integer division; for example, 42800 ms shows 42
            // followed by the text_message_s string.
            btnRegisterMessage.setText(millisUntilFinished / 1000 +getString(R.string.text_message_s));
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, re-enables the button and clears smsFlag, so sending a fresh
            // code needs another press.
            btnRegisterMessage.setText(getString(R.string.text_messageBtn));
            btnRegisterMessage.setClickable(true);
            btnRegisterMessage.setEnabled(true);
            smsFlag=0;
        }
    }
}
