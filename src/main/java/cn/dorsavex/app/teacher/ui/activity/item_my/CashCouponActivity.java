/*
 * Shows the teacher's cash coupons in a pull-to-refresh list, loaded through AccountPresenter each
 * time the screen resumes and each time the user pulls. The presenter reports back through the
 * AccountContract.View callbacks, which branch on the request URL. A successful "queryAllRebates"
 * reply swaps the server list into the adapter. Any error stops the refresh spinner and shows its
 * message. onCreate binds the views, creates the presenter and only then calls initView, because
 * initView uses the bound list and the empty layout.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CashCouponBean;
import cn.dorsavex.app.teacher.ui.adapter.CashCouponAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class CashCouponActivity extends BaseActivity implements AccountContract.View, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.cc_header)
    XHeader ccHeader;
    @BindView(R.id.cc_listview)
    PullToRefreshListView ccListview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.activity_cash_coupon)
    RelativeLayout activityCashCoupon;
    /**
     * Starts empty so the adapter has a non-null list before the first reply arrives; success
     * replaces this reference with the server list rather than adding to it.
     */
    private List<CashCouponBean> cashCouponBeens = new ArrayList<>();
    private CashCouponAdapter adapter;
    private AccountPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon);
        ButterKnife.bind(this);
        mPresenter = new AccountPresenter(this);
        initView();


    }
    private void initView() {
        // The empty layout takes the list's place whenever the adapter has no rows, including
        // while the first load is still pending.
        ccListview.setEmptyView(emptyListView);
        adapter = new CashCouponAdapter(this, cashCouponBeens);
        ccListview.setAdapter(adapter);
        ccListview.setOnRefreshListener(this);
        ccListview.setOnItemClickListener(this);
    }

    @Override
    public void start(String url) {
        switch (url) {
            case "api/teacher/trade/queryAllRebates":
                break;

        }

    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();

        switch (url) {
            case "api/teacher/trade/queryAllRebates":
                ccListview.onRefreshComplete();
                // The raw cast does not check element types, so a reply that is not a list of
                // CashCouponBean only fails later, when the adapter reads an item.
                cashCouponBeens = (List)t;
                adapter.setList(cashCouponBeens);
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Returns before the dialog is dismissed and before the spinner is stopped;
        // isValidationFailure comes from BaseActivity.
        if (isValidationFailure(e)) return;
        dismissDialog();
        // Stops the pull spinner on a failure of any URL, not only the coupon query.
        ccListview.onRefreshComplete();
        hProgress.showErrorWithStatus(e.getMessage());
        switch (url) {
            case "api/teacher/trade/queryAllRebates":
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getCashCoupon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load starts here, and returning to
        // the screen reloads the list.
        mPresenter.getCashCoupon();
    }
}
