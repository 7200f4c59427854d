/*
 * Collects contact details for a paid PPT order, sends them to the server and closes with
 * RESULT_OK. The order id comes from the "id" extra. Confirm builds a PPTOrder from the trimmed
 * inputs and sends it through pptUpdateInfo; the activity finishes only when the
 * saveUserRemarkInfo reply arrives. The toolbar back arrow also finishes with RESULT_OK, and
 * CustomPPTActivity treats that as success too.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

public class CustomPPTinfoActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.cp_header)
    XHeader cpHeader;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_qq)
    EditText editQQ;
    @BindView(R.id.edit_weixin)
    EditText editWeixin;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    AccountPresenter mPresenter;
    String id;
    String mobile;
    String qq;
    String weixin;
    String requestDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pptinfo);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        Intent intent = getIntent();
        // If the extra is missing, id is null and is sent as-is in the order.
        id = intent.getStringExtra("id");
    }

    /**
     * toolbar_left_img has no field of its own; it is only bound as a click source.
     */
    @OnClick({R.id.btn_confirm, R.id.toolbar_left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving through the back arrow reports the same RESULT_OK as a successful save.
            case R.id.toolbar_left_img:
                Intent intentResult = new Intent();
                setResult(RESULT_OK, intentResult);
                finish();
                break;
            case R.id.btn_confirm:
                // Trimming means input made only of spaces counts as empty.
                mobile = editMobile.getText().toString().trim();
                qq = editQQ.getText().toString().trim();
                weixin = editWeixin.getText().toString().trim();
                requestDesc = editDesc.getText().toString().trim();
                // Mobile is the only required field; an empty QQ, WeChat or description is sent as
                // "".
                if (mobile.equals("") || mobile.isEmpty()) {
                    hProgress.showInfoWithStatus("请输入手机号");
                } else {
                    // The order carries only the id and these contact fields; other PPTOrder
                    // fields are not set.
                    PPTOrder pptOrder = new PPTOrder();
                    pptOrder.setId(id);
                    pptOrder.setMobile(mobile);
                    pptOrder.setQq(qq);
                    pptOrder.setWeixin(weixin);
                    pptOrder.setRequestDesc(requestDesc);
                    mPresenter.pptUpdateInfo(pptOrder);
                }
                break;
        }
    }

    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            // Only the save reply closes the screen; other paths are ignored.
            case "api/teacher/trade/saveUserRemarkInfo":
                Intent intentResult = new Intent();
                setResult(RESULT_OK, intentResult);
                finish();
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // On failure the screen stays open with the server's message, so the user can edit and
        // confirm again.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public void completed(String url) {
    }

}
