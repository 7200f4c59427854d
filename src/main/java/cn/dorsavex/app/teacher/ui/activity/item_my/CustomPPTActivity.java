/*
 * Sells a custom PPT for coins. On open it works out the teacher's subject id and asks the server
 * for the price. Submit fetches rebate coupons, then opens a dialog activity (request 200) to
 * choose how to pay. That choice sends addPayInfo, and the returned order id opens the
 * contact-info screen (request 300). Every server reply arrives in success or error, keyed by
 * request path, and the fields subjectId, allAmount, rebateId and rebateWealth carry state from
 * one step to the next.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.PPTInitBean;
import cn.dorsavex.app.teacher.bean.PPTPayOrderBean;
import cn.dorsavex.app.teacher.bean.PPTQueryRebateBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class CustomPPTActivity extends BaseActivity implements AccountContract.View {
    @BindView(R.id.cp_header)
    XHeader cpHeader;
    @BindView(R.id.cp_img)
    ImageView cpImg;
    @BindView(R.id.cp_coin)
    TextView cpCoin;
    @BindView(R.id.cp_submit)
    Button cpSubmit;

    AccountPresenter mPresenter;
    TeacherBaseInfo teacherBaseInfo;
    private String subjectId;
    private PPTInitBean pptInitBean = new PPTInitBean();
    private int allAmount = -1; //根据小币定制需要的总小币数
    private int amount;
    private String orderId;
    private List<PPTQueryRebateBean> pptQueryRebateBeanList = new ArrayList<>();

    /**
     * These hold the first coupon from the latest rebate query. An empty reply leaves their
     * earlier values, which start as 0 and null.
     */
    private int rebateWealth;
    private String rebateId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ppt);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        Intent paintIntent = getIntent();
        // The subject id comes from the intent extra first, then the local database, then the
        // server. getBaseInfo's reply fills it in success, and it stays null until then.
        if (paintIntent.hasExtra("subjectId")) {
            subjectId = paintIntent.getStringExtra("subjectId");
        } else {
            teacherBaseInfo = TeacherDaoHelper.getInstance().findBaseInfo();
            if (teacherBaseInfo != null && teacherBaseInfo.getSubjectId() != null) {
                subjectId = teacherBaseInfo.getSubjectId();
            } else {
                mPresenter.getBaseInfo();
            }
        }
        // The price is requested whatever the subject source. Its reply sets allAmount and the
        // coin label.
        mPresenter.pptInit();
        initView();
    }

    private void initView() {
        // The header's right button opens the purchase history list.
        cpHeader.setRight(getString(R.string.buy_history), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CustomPPTListActivity.class, null);
            }
        });
    }

    @OnClick(R.id.cp_submit)
    public void onClick() {
        // Submit pays nothing itself; the payment dialog only opens once the coupon reply comes
        // back in success.
        mPresenter.pptQueryRebate();
    }

    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        // Replies are routed by request path; paths not listed here are ignored.
        switch (url) {
            case "api/teacher/center/baseinfo":
                teacherBaseInfo = (TeacherBaseInfo) t;
                subjectId = teacherBaseInfo.getSubjectId();
                break;
            case "api/teacher/trade/init":
                pptInitBean = (PPTInitBean) t;
                // Until this reply arrives, allAmount keeps its -1 start value.
                allAmount = pptInitBean.getPptPrice();
                cpCoin.setText(allAmount + "");
                break;
            case "api/teacher/trade/queryRebateList":
                boolean hasCoupon = false;
                pptQueryRebateBeanList = (List<PPTQueryRebateBean>) t;
                if (pptQueryRebateBeanList != null && !pptQueryRebateBeanList.isEmpty()) {
                    hasCoupon = true;
                    // Only the first coupon is used. With three coupons returned, the dialog gets
                    // rebateCount 1, and rebateId and rebateWealth come from element 0.
                    rebateId = pptQueryRebateBeanList.get(0).getId();
                    rebateWealth = pptQueryRebateBeanList.get(0).getRebateWealth();
                }
                Intent intentCustom = new Intent(this, KoalaDialogActivity.class);
                intentCustom.putExtra("style", "custom");
                intentCustom.putExtra("goldAmount", allAmount);
                // The dialog learns only whether a coupon exists (1) or not (0), never how many
                // there are.
                intentCustom.putExtra("rebateCount", hasCoupon ? 1 : 0);
                startActivityForResult(intentCustom, 200);
                break;
            case "api/teacher/trade/addPayInfo":
                PPTPayOrderBean pptPayOrderBean = (PPTPayOrderBean) t;
                Intent intentUserinfo = new Intent(this, CustomPPTinfoActivity.class);
                intentUserinfo.putExtra("id", pptPayOrderBean.getId());
                startActivityForResult(intentUserinfo, 300);
                break;
        }
    }


    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, this screen does nothing with the error.
        if (!isValidationFailure(e)) {
            dismissDialog();
            // Only addPayInfo failures open a dialog; other failed requests just dismiss the
            // progress.
            switch (url) {
                case "api/teacher/trade/addPayInfo":
                    // These three codes get a dialog whose button leads to the recharge centre,
                    // tagged errorType "goldError". Any other code gets a retry button, tagged
                    // "otherError".
                    if (e.getCode().equals("3001") || e.getCode().equals("3002") || e.getCode().equals("2201")) {        //金币不足
                        Intent intent3 = new Intent(this, KoalaDialogActivity.class);
                        intent3.putExtra("style", "single");
                        intent3.putExtra("content", e.getMessage());
                        intent3.putExtra("btnText", "充值中心");
                        intent3.putExtra("errorType", "goldError");
                        // Request 100 has no branch in onActivityResult, so whatever this dialog
                        // returns is not acted on here.
                        startActivityForResult(intent3, 100);
                    } else {
                        Intent intent = new Intent(this, KoalaDialogActivity.class);
                        intent.putExtra("style", "single");
                        intent.putExtra("content", e.getMessage());
                        intent.putExtra("btnText", "重试");
                        intent.putExtra("errorType", "otherError");
                        startActivityForResult(intent, 100);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String orderType;
        // Cancelled or failed results from either request do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                // Only "1" and "2" send a payment; any other result string is ignored.
                orderType = data.getStringExtra("result");
                if (orderType.equals("1")) {        //直接支付
                    // A direct payment passes allAmount in both amount slots and no coupon id.
                    mPresenter.pptAddPayInfo(subjectId, orderType, allAmount, allAmount, null);
                } else if (orderType.equals("2")) {     //使用优惠券支付
                    // The coupon path swaps rebateWealth into the second amount slot and adds the
                    // coupon's id. For example, a price of 100 with a 20-coin coupon sends 100, 20
                    // and that id.
                    mPresenter.pptAddPayInfo(subjectId, orderType, allAmount, rebateWealth, rebateId);
                }
            }
            if (requestCode == 300) {
                // CustomPPTinfoActivity returns RESULT_OK both after saving and from its toolbar
                // back arrow, so this message shows in either case.
                hProgress.showSuccessWithStatus("支付成功");
            }
        }
    }

    @Override
    public void completed(String url) {
    }
}
