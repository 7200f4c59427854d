/*
 * Collects feedback text and an optional contact number, sends them through AccountPresenter, and
 * closes the screen once the server accepts them. The presenter reports back through the
 * AccountContract.View callbacks, keyed by request url. start shows a loading dialog. success
 * dismisses it and finishes the screen on the suggestion url. error dismisses it and shows the
 * server message.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ParaSuggestionBean;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;

/**
 * 意见反馈: the teacher's feedback and an optional contact number go to the server, then the
 * screen closes.
 */
public class FeedBackActivity extends BaseActivity implements AccountContract.View, View.OnClickListener {
    /**
     * Required feedback text; its trimmed value must be non-empty before any request is sent.
     */
    private EditText fbInfo;
    private EditText fbLinkNumber;
    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The presenter is created before the submit listener is set, so onClick always finds it
        // ready.
        mPresenter = new AccountPresenter(this);
        fbInfo = (EditText) findViewById(R.id.fb_info);
        fbLinkNumber = (EditText) findViewById(R.id.fb_link_number);
        findViewById(R.id.fb_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String info = fbInfo.getText().toString().trim();
        // Whitespace-only input trims to an empty string and is rejected here with a toast, so no
        // request starts and no loading dialog appears.
        if (info.isEmpty()) {
            TopToast.makeText(this, getString(R.string.feedback_null), false).show();
            return;
        }
        ParaSuggestionBean paraSuggestionBean = new ParaSuggestionBean();
        paraSuggestionBean.setInfo(info);
        // The contact number is optional: an empty field is sent as an empty string rather than
        // left out.
        paraSuggestionBean.setLinkNumber(fbLinkNumber.getText().toString().trim());
        paraSuggestionBean.setUuid(MyApplication.getUUID());
        mPresenter.suggestion(paraSuggestionBean);
    }

    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        // Only the suggestion request closes the screen; success for any other url just dismisses
        // the dialog.
        if ("api/teacher/center/suggestion".equals(url)) {
            // The toast takes the application context instead of this activity, which finish()
            // closes on the next line.
            TopToast.makeText(getApplicationContext(), getString(R.string.feedback_success)).show();
            finish();
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure reports true, the method returns before the dialog is dismissed
        // or the message is shown.
        if (isValidationFailure(e)) return;
        dismissDialog();
        TopToast.makeText(this, e.getMessage(), false).show();
    }
}
