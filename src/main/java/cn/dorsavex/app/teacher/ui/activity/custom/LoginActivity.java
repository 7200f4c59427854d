/*
 * Runs the login screen: it fills the phone field from an incoming mobile extra or from values
 * saved with SPUtil, then asks the server whether the number exists before it sends a login. Both
 * tapping the password field and pressing the login button start that existence check. The
 * presenter reports every result through the shared start, success and error callbacks keyed by
 * URL, so the loginFlag field records which action started the check. Only the button's check goes
 * on to validate the password and log in. A successful login saves the name, opens TabActivity and
 * closes the other activities through ActivityManager.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.manager.ActivityManager;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.DESUtils;
import cn.dorsavex.hlbase.utils.MobileUtils;
import cn.dorsavex.hlbase.utils.PasswordTextWatcher;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.TopToast;

public class LoginActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.edit_login_name) EditText editLoginName;
    @BindView(R.id.edit_login_password) EditText editLoginPassword;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.text_login_forgetpassword) TextView textLoginForgetpassword;
    @BindView(R.id.text_login_register) TextView textLoginRegister;
    private AccountPresenter mPresenter;
    /**
     * 0 means an existence check is only a check, started from the password field; 1 means it came
     * from the login button and its success should lead to the login call.
     */
    private int loginFlag=0;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mPresenter=new AccountPresenter(this);
        Intent intent=getIntent();
        // A mobile extra wins over saved values and leaves the password field empty; otherwise
        // both fields are filled from user_name and user_psd, the second passed through
        // DESUtils.decode first.
        if(intent.hasExtra("mobile")){
            String number=intent.getStringExtra("mobile");
            editLoginName.setText(number);
        }else{
            String userName= (String) SPUtil.get(getApplicationContext(),"user_name","");
            String userPsd= (String) SPUtil.get(getApplicationContext(),"user_psd","");
            editLoginName.setText(userName);
            editLoginPassword.setText(DESUtils.decode("12345678",userPsd));
        }
        initCheckListener();

    }


    private void initCheckListener() {
        editLoginPassword.addTextChangedListener(new PasswordTextWatcher(editLoginPassword) {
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
        editLoginPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP runs one check per tap, and returning false leaves the
                // EditText to handle the touch itself, so it still gains focus.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    loginFlag=0;
                    checkMobile();
                }
                return false;
            }
        });
    }

    /**
     * The two edit fields are bound here but fall through to the default branch and do nothing;
     * the password field's tap is handled by its touch listener instead.
     */
    @OnClick({R.id.edit_login_name, R.id.edit_login_password, R.id.btn_login, R.id.text_login_forgetpassword, R.id.text_login_register})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                loginFlag=1;
                checkMobile();
                break;
            case R.id.text_login_register:
                String name=editLoginName.getText().toString();
                Intent intent=new Intent(this, RegisterActivity.class);
                intent.putExtra("name",name);
                startActivity(intent);
                break;
            case R.id.text_login_forgetpassword:
                String forgetName=editLoginName.getText().toString();
                Intent intent1=new Intent(this, ResetPasswordActivity.class);
                intent1.putExtra("name",forgetName);
                startActivity(intent1);
                break;
            default:

                break;
        }
    }

    /**
     * The trimmed number, with its area code removed, is written back into the field, so the later
     * login call, which reads the field again, sends the same form the server checked.
     */
    private void checkMobile() {
        String account = editLoginName.getText().toString().trim();
        account=MobileUtils.removeAreaCode(account);
        editLoginName.setText(account);
        if("".equals(account)){
            TopToast.makeText(this,getString(R.string.hint_phone),false).show();
        }else{
            mPresenter.checkPhoneNumExist(account);
        }
    }

    /**
     * Checks run in order, so a password of only spaces gets the blank message and not a length
     * one; only a length strictly below Keys.minPasswordLength or above Keys.maxPasswordLength
     * fails, so either bound itself passes.
     */
    private boolean checkPassword() {
        String password = editLoginPassword.getText().toString();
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
        return  false;
    }


    @Override
    public void start(String url) {
        // Only the login request shows a progress dialog; the existence check runs without one.
        switch (url){
            case "api/user/login":
                showProgress(R.string.sys_loading);
                break;
        }
    }

    @Override
    public void success(String url, Object result) {
        // Dismissed for every URL, including the existence check, which never showed a dialog.
        dismissDialog();
        switch (url){
            case "api/user/check/mobile/exist":
                // The password is validated only here, after the number is known to exist, and is
                // sent as SignUtil.md5 of the text as typed, untrimmed.
                if(loginFlag==1){
                    if(checkPassword()){
                        mPresenter.login(editLoginName.getText().toString(),SignUtil.md5(editLoginPassword.getText().toString()));
                    }
                }

                break;
            case "api/user/login":
                String userName=editLoginName.getText().toString().trim();
                SPUtil.putAndApply(getApplicationContext(),"user_name",userName);
                // Only that a login is saved (MainActivity then opens the tabs), never the password.
                SPUtil.putAndApply(getApplicationContext(),"user_psd","saved");
                // TabActivity is started before ActivityManager.finishAll is called, so the new
                // screen is already launching when the others close.
                Intent intent=new Intent(this,TabActivity.class);
                startActivity(intent);
                ActivityManager.finishAll();
            break;
        }

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {

        // Any failure clears loginFlag, so a retry has to come from another press of the login
        // button.
        dismissDialog();
        TopToast.makeText(this, e.getMessage(),false).show();
        loginFlag=0;
        switch (url){
            case  "api/user/check/mobile/exist":
                break;
        }
    }
}
