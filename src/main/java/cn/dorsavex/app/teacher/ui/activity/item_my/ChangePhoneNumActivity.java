/*
 * Changes the teacher's mobile number through AccountPresenter. Replies come back to start,
 * success and error, which branch on the request URL. Touching the new-number or code field sends
 * a hashed-password check. The SMS button checks that the new number is not yet registered, and a
 * successful reply then requests the code. The complete button submits the number and code.
 * smsFlag tells the registration reply whether to request an SMS, and TimeCount locks the SMS
 * button for 60 seconds once a code has been sent. On success, the new number is saved to the
 * local database and to shared preferences, then returned with RESULT_OK.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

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
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.PasswordTextWatcher;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.SignUtil;
import cn.dorsavex.hlview.dialogs.TopToast;

/**
 * 修改手机号
 */

public class ChangePhoneNumActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.btn_change_phone)
    Button btnChangePhone;
    @BindView(R.id.show_phone_text)
    TextView showPhoneText;
    @BindView(R.id.show_phone_layout)
    LinearLayout showPhoneLayout;
    TeacherBaseInfo teacherBaseInfo;
    @BindView(R.id.edit_cp_newNum)
    EditText editCpNewNum;
    @BindView(R.id.edit_cp_password)
    EditText editCpPassword;
    @BindView(R.id.edit_cp_message)
    EditText editCpMessage;
    @BindView(R.id.btn_cp_message)
    Button btnCpMessage;
    @BindView(R.id.btn_cp_complete)
    Button btnCpComplete;
    @BindView(R.id.change_phone_layout)
    LinearLayout changePhoneLayout;
    /**
     * Created in onCreate, started only when the SMS request succeeds, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * 1 makes the next successful registration reply request an SMS code; 0 makes that reply only
     * validate the number. It is reset on every error and when the countdown ends.
     */
    private int smsFlag = 0;
    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        // The "bean" extra is required; getMobile on the next line throws without it.
        teacherBaseInfo = (TeacherBaseInfo) getIntent().getSerializableExtra("bean");
        showPhoneText.setText("当前手机号：" + teacherBaseInfo.getMobile());
        // 60000 ms in total with 1000 ms ticks gives the 60-second lock on the SMS button.
        time = new TimeCount(60000, 1000);
        initCheckListener();
    }

    private void initCheckListener() {
        // The overrides only call super, so the field gets exactly PasswordTextWatcher's
        // behaviour.
        editCpPassword.addTextChangedListener(new PasswordTextWatcher(editCpPassword) {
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

        editCpNewNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up, and returning false lets the EditText still handle the
                // touch and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (checkPassword()) {
                        // The password is sent as an MD5 hash. success does nothing for this URL,
                        // so only an error reply has a visible effect, as a toast.
                        mPresenter.checkPassword(teacherBaseInfo.getUuid(), SignUtil.md5(editCpPassword.getText().toString()));
                    }
                }
                return false;
            }
        });

        editCpMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (checkPassword()) {
                        mPresenter.checkPassword(teacherBaseInfo.getUuid(), SignUtil.md5(editCpPassword.getText().toString()));
                        if (checkName()) {
                            // Flag 0 makes this registration check validate the number without
                            // sending an SMS. Unlike the button path, the number is sent
                            // untrimmed.
                            smsFlag = 0;
                            mPresenter.checkPhoneNumNot(editCpNewNum.getText().toString());
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The field ids are listed, but the switch has no case for them, so clicks on the fields fall
     * through to default.
     */
    @OnClick({R.id.btn_change_phone, R.id.edit_cp_newNum, R.id.edit_cp_password, R.id.edit_cp_message, R.id.btn_cp_message, R.id.btn_cp_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_phone:
                // Swaps the read-only current-number panel for the change form.
                showPhoneLayout.setVisibility(View.GONE);
                changePhoneLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cp_message:
                if (checkPassword()) {
                    if (checkName()) {
                        // Set before the request, so the success callback for the registration
                        // check knows to follow with the SMS request.
                        smsFlag = 1;
                        //验证手机号是否已注册
                        String account = editCpNewNum.getText().toString().trim();
                        mPresenter.checkPhoneNumNot(account);
                    }
                }
                break;
            case R.id.btn_cp_complete:
                if (checkPassword()) {
                    if (checkName()) {
                        if (!"".equals(editCpMessage.getText().toString().trim()) && !editCpMessage.getText().toString().trim().isEmpty()) {
                            // The number is read after checkName, so a "+86" prefix has already
                            // been stripped from both the field and the value sent.
                            mPresenter.changePhoneNum(teacherBaseInfo.getUuid(), editCpNewNum.getText().toString(), editCpMessage.getText().toString().trim());
                        } else {
                            TopToast.makeText(this, getString(R.string.text_message_error), false).show();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private boolean checkName() {
        String account = editCpNewNum.getText().toString().trim();
        // checkName only requires non-empty text after trimming; there is no length or digit
        // check.
        if (account.equals("")) {
            TopToast.makeText(this, getString(R.string.hint_phone), false).show();
            return false;
        } else {
            if (account.startsWith("+86")) {
                // Example: "+8612345" becomes "12345", and the stripped value is written back so
                // every later read of the field sees it.
                account = account.substring(3);
                editCpNewNum.setText(account);
            }
        }
        return true;
    }

    private boolean checkPassword() {
        //校验密码是否为空及长度
        String password = editCpPassword.getText().toString();
        // Blank means empty after trimming, but the length limits below count the untrimmed text,
        // so spaces count toward Keys.minPasswordLength and Keys.maxPasswordLength.
        if (password == null || password.trim().equals("")) {
            TopToast.makeText(this, getString(R.string.hint_password), false).show();
            return false;
        } else {
            if (password.length() < Keys.minPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_min_error), false).show();
                return false;
            } else if (password.length() > Keys.maxPasswordLength) {
                TopToast.makeText(this, getString(R.string.hint_password_max_error), false).show();
                return false;
            }
        }
        return true;
    }


    @Override
    public void start(String url) {
        switch (url) {
            case "api/user/safe/updatemobile":
                // Only the final update shows a progress dialog; the other requests run without
                // one.
                showProgress(R.string.saving);
                break;
            case "api/user/safe/checkpwd":
                break;
            case "api/user/check/mobile/not":
                break;
        }

    }

    @Override
    public void success(String url, Object t) {
        // Runs for every reply, including replies to requests that opened no dialog.
        dismissDialog();
        switch (url) {
            case "api/user/safe/updatemobile":
                TopToast.makeText(this, "修改成功").show();
                // Taken from the field, which checkName may have normalized.
                teacherBaseInfo.setMobile(editCpNewNum.getText().toString());
                TeacherDaoHelper.getInstance().updateBaseInfo(teacherBaseInfo);
                // Keeps the value saved under "user_name" equal to the new mobile.
                SPUtil.putAndApply(getApplicationContext(), "user_name", teacherBaseInfo.getMobile());
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                intent.putExtra("bean", teacherBaseInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "api/user/safe/checkpwd":
                break;
            case "api/user/check/mobile/not":

                if (smsFlag == 1) {
                    // The number field is locked and greyed as soon as the SMS request goes out,
                    // before its reply. Nothing here unlocks it again, not even the end of the
                    // countdown.
                    mPresenter.changePhoneNumSms(teacherBaseInfo.getUuid(), SignUtil.md5(editCpPassword.getText().toString()), editCpNewNum.getText().toString());
                    editCpNewNum.setFocusable(false);
                    editCpNewNum.setTextColor(getResources().getColor(R.color.font_darkgrey));
                }
                break;
            case "api/user/safe/smscode":
                // Stays disabled until TimeCount.onFinish enables it again.
                btnCpMessage.setClickable(false);
                btnCpMessage.setEnabled(false);
                time.start();//开启计时器
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // A validation failure returns before the dialog is dismissed and before smsFlag is reset.
        if (isValidationFailure(e)) return;
        dismissDialog();
        TopToast.makeText(this, e.getMessage(), false).show();
        // After any failed request, a later successful registration check sends no code unless the
        // SMS button sets the flag again.
        smsFlag = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running, and holding this screen, after it closes.
        time.cancel();
    }

    /**
     * An inner class rather than a static one, so it can reach btnCpMessage and smsFlag directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnCpMessage.setText(getString(R.string.text_messageBtn));
            btnCpMessage.setClickable(true);
            btnCpMessage.setEnabled(true);
            // Clears any pending SMS request state, so the next code must come from a fresh button
            // press.
            smsFlag = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnCpMessage.setClickable(false);
            // Integer division truncates: with 42500 ms left, the button shows 42 followed by the
            // seconds suffix string.
            btnCpMessage.setText(millisUntilFinished / 1000 + getString(R.string.text_message_s));
        }
    }
}
