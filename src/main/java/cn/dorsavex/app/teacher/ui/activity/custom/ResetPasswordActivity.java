/*
 * Resets a forgotten password in two stages on one screen. First the phone number is checked with
 * the server; only after a check started by the send button succeeds are the SMS code requested,
 * the number locked and the new-password section revealed. smsFlag records which control started
 * the existence check, because touching the code field runs the same check without sending a code.
 * A successful code request disables the send button for a 60-second countdown run by TimeCount.
 * Completing validates the code and both password fields, sends the MD5 of the new password and,
 * on success, opens LoginActivity with the number.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.PasswordTextWatcher;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.TopToast;

public class ResetPasswordActivity extends BaseActivity implements AccountContract.View{
    private AccountPresenter mPresenter;
    @BindView(R.id.layout_reset_newpassword)
    LinearLayout layoutResetNewpassword;
    @BindView(R.id.edit_reset_phonenumber)
    EditText editResetPhonenumber;
    @BindView(R.id.edit_reset_message)
    EditText editResetMessage;
    @BindView(R.id.edit_reset_newpassword1)
    EditText editResetNewpassword1;
    @BindView(R.id.edit_reset_newpassword2)
    EditText editResetNewpassword2;
    @BindView(R.id.text_reset_top)
    TextView textResetTop;
    @BindView(R.id.btn_reset_message)
    Button btnResetMessage;
    @BindView(R.id.btn_reset_complete)
    Button btnResetComplete;
    /**
     * Starts as the intent's "name" extra and is overwritten with the field text when a code is
     * sent; the reset request uses this value, not the field's current text.
     */
    private String number;
    private TimeCount time;
    /**
     * 0 means the pending existence check came from touching the code field and 1 means it came
     * from the send button; error replies and the end of the countdown both put it back to 0.
     */
    private int smsFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        Intent intent = getIntent();
        number = intent.getStringExtra("name");
        editResetPhonenumber.setText(number);
        initCheckListener();

    }
    public void initCheckListener(){
        // 60000 ms counted in 1000 ms ticks, so the button shows a whole-second countdown lasting
        // one minute.
        time = new TimeCount(60000,1000);
        // Hidden until the number has been confirmed through the send button.
        layoutResetNewpassword.setVisibility(View.INVISIBLE);
        // The overrides only delegate to PasswordTextWatcher, so both password fields behave
        // exactly as that class defines.
        editResetNewpassword1.addTextChangedListener(new PasswordTextWatcher(editResetNewpassword1) {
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
        editResetNewpassword2.addTextChangedListener(new PasswordTextWatcher(editResetNewpassword2) {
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
        editResetMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on finger-up only, so one tap triggers one check rather than one check per
                // touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (checkName()){
                        smsFlag = 0;
                        mPresenter.checkPhoneNumExist(editResetPhonenumber.getText().toString());
                    }
                }
                // Returning false leaves the event unconsumed, so the field still gains focus and
                // opens for typing.
                return false;
            }
        });
        editResetNewpassword2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Touching the confirmation field validates the first password and shows a
                    // toast if it is empty or out of range; the result is not used here.
                    checkPassword1();
                }
                return false;
            }
        });
    }

    /**
     * Clicks on the four edit fields are bound here too, but they fall to the default branch and
     * do nothing.
     */
    @OnClick({R.id.edit_reset_phonenumber, R.id.edit_reset_message, R.id.edit_reset_newpassword1, R.id.edit_reset_newpassword2, R.id.btn_reset_message, R.id.btn_reset_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_message:
                if (checkName()){
                    smsFlag = 1;
                    mPresenter.checkPhoneNumExist(editResetPhonenumber.getText().toString());
                }
                break;
            case R.id.btn_reset_complete:
                String smsCaptcha = editResetMessage.getText().toString();
                String password = editResetNewpassword2.getText().toString();
                // A code is required before any password check runs, and an empty code returns
                // early.
                if (smsCaptcha.equals("")&&smsCaptcha.isEmpty()){
                    TopToast.makeText(this,getString(R.string.text_message_error),false).show();
                    return;
                }
                // Each field must be non-blank and within the length bounds; because &&
                // short-circuits, the first failure's toast stops the remaining checks.
                if (checkPassword1()&&checkPassword2()){
                    String password1 = editResetNewpassword1.getText().toString();
                    String password2 = editResetNewpassword2.getText().toString();
                    if (password2.equals(password1)){
                        // Hashing field 2 gives the same result as hashing field 1 here, since the
                        // two were just compared equal.
                        mPresenter.resetPassword(number, smsCaptcha, SignUtil.md5(password));
                    }else {
                        TopToast.makeText(this,getString(R.string.input_new_error),false).show();
                    }

                }
                break;

            default:
                break;
        }
    }

    private boolean checkName() {
        boolean result = false;
        String account = editResetPhonenumber.getText().toString();
        // Blank or whitespace-only input is rejected with a hint toast.
        if (account == null || account.trim().equals("")){
            TopToast.makeText(this,getString(R.string.hint_phone),false).show();
        }else {
            // strip the China country code
            if (account.startsWith("+86")) {
                // For example "+8612345678901" becomes "12345678901", and the field is rewritten
                // so that callers reading it get the stripped number.
                account = account.substring(3);
                editResetPhonenumber.setText(account);
            }
            result = true;
        }
        return result;
    }
    private boolean checkPassword1() {
        boolean result = false;
        String password = editResetNewpassword1.getText().toString();
        if (password == null || password.trim().equals("")) {
            TopToast.makeText(this, getString(R.string.hint_newpassword_input), false).show();
        } else {
            // Bounds are inclusive, so a length equal to Keys.minPasswordLength or
            // Keys.maxPasswordLength passes; leading and trailing spaces count toward the length,
            // although an all-blank value is rejected above.
            if (password.length() < Keys.minPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_min_error), false).show();
            } else if (password.length() > Keys.maxPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_max_error), false).show();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs the same checks as checkPassword1 on the confirmation field, with its own empty-field
     * hint.
     */
    private boolean checkPassword2() {
        boolean result = false;
        String password = editResetNewpassword2.getText().toString();
        if (password == null || password.trim().equals("")) {
            TopToast.makeText(this, getString(R.string.hint_newpassword_same), false).show();
        } else {
            if (password.length() < Keys.minPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_min_error), false).show();
            } else if (password.length() > Keys.maxPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_max_error), false).show();
            } else {
                result = true;
            }
        }
        return result;
    }
    @Override
    public void start(String url) {
        // The SMS code request shows no progress dialog, while the existence check and the update
        // do.
        switch (url){
            case "api/user/check/mobile/exist":
                showProgress(R.string.hint_phone_check);
                break;
            case "api/user/forget/pwd/mobile":
                break;
            case "api/user/forget/pwd/update":
                showProgress(R.string.reseting);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url){
            case "api/user/check/mobile/exist":
                // only request the SMS code when triggered by the send button
                if (smsFlag == 1) {
                    number = editResetPhonenumber.getText().toString();
                    mPresenter.resetPasswordMessage(number);
                    // Making the phone field unfocusable keeps number, which the reset uses later,
                    // equal to what is displayed.
                    editResetPhonenumber.setFocusable(false);
                    editResetPhonenumber.setTextColor(getResources().getColor(R.color.font_darkgrey));
                    textResetTop.setText(getString(R.string.text_message_head) + number + getString(R.string.text_message_end));
                    layoutResetNewpassword.setVisibility(View.VISIBLE);
                }
                break;
            case "api/user/forget/pwd/mobile":
                // The button is disabled only after the server accepts the code request, so a
                // failed request leaves it usable at once.
                btnResetMessage.setClickable(false);
                btnResetMessage.setEnabled(false);
                time.start();
                break;
            case "api/user/forget/pwd/update":
                TopToast.makeText(this,"修改成功").show();
                // The login screen receives the reset number as its "mobile" extra.
                Intent intent = new Intent(this,LoginActivity.class);
                intent.putExtra("mobile",number);
                startActivity(intent);
                // The countdown is cancelled before finishing so its callbacks no longer touch
                // this screen's button.
                time.cancel();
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
        if (!isValidationFailure(e)){
            dismissDialog();
            TopToast.makeText(this,e.getMessage(),false).show();
            // Every failure not treated as a validation failure resets smsFlag, whichever request
            // failed.
            smsFlag = 0;
            switch (url){
                case "api/user/check/mobile/exist":
                    break;
                case "api/user/forget/pwd/mobile":
                    break;
                case "api/user/forget/pwd/update":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drives the send button's lock-out; it reads and writes the outer activity's button and
     * smsFlag, so it only works as an inner class of a live activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnResetMessage.setClickable(false);
            // Shows whole seconds left, rounded down: with 45500 ms remaining, the label is "45"
            // followed by the seconds suffix string.
            btnResetMessage.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));
        }

        @Override
        public void onFinish() {
            btnResetMessage.setText(getString(R.string.text_messageBtn));
            btnResetMessage.setClickable(true);
            btnResetMessage.setEnabled(true);
            smsFlag = 0;
        }
    }
}
