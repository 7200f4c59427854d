/*
 * onCreateView wires a pull-to-refresh list to an AccountPresenter that reports back to this
 * fragment, then asks for page 1. A pull down resets pageIndex to 1 and a pull up advances it.
 * success either merges a page into applyMsgList or, for any other url, reloads page 1. Agree and
 * refuse come from the adapter's buttons by row index. Delete goes through a long press, which
 * stores the row in longClickPosition before the alert's button is pressed.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ApplyMessageBean;
import cn.dorsavex.app.teacher.ui.adapter.ApplyMessageAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.alertview.AlertView;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请消息: applications of other teachers to join the head teacher's classes, ten a page. A
 * pending one is agreed or refused with its buttons; a long press offers to delete it. Each
 * answer reloads the first page, which shows the new status.
 */
public class ApplyMsgFragment extends BaseFragment implements AccountContract.View, PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemLongClickListener, OnItemClickListener, ApplyMessageAdapter.ApplyMsgClickInterface {
    private PullToRefreshListView applyMsgListview;
    private List<ApplyMessageBean.ListBean> applyMsgList = new ArrayList<>();
    private ApplyMessageAdapter applyMessageAdapter;
    private AccountPresenter mPresenter;
    /**
     * Page number, counted from 1. success reads it to decide whether a response replaces or
     * extends the list, so it must be set before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Row chosen by the last long press, kept for onItemClick; it is -1 until the first long
     * press.
     */
    private int longClickPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        mPresenter = new AccountPresenter(this);
        applyMsgListview = (PullToRefreshListView) view.findViewById(R.id.sys_msg_listview);
        applyMsgListview.setEmptyView(view.findViewById(R.id.empty_list_view));
        applyMessageAdapter = new ApplyMessageAdapter(getContext(), applyMsgList, this);
        applyMsgListview.setAdapter(applyMessageAdapter);
        // BOTH allows a pull-down refresh and a pull-up load of the next page; success narrows the
        // mode once the last page is in.
        applyMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        applyMsgListview.setOnRefreshListener(this);
        applyMsgListview.getRefreshableView().setOnItemLongClickListener(this);
        mPresenter.getApplyMessage(pageIndex + "", pageSize + "");
        return view;
    }

    @Override
    public void clickYes(int position) {
        // Adapter positions index applyMsgList directly, unlike long-press positions, which carry
        // the header offset.
        ApplyMessageBean.ListBean bean = applyMsgList.get(position);
        mPresenter.setApplyYes(bean.getUserType(), bean.getUserMessageId(), bean.getSenderId());
    }

    @Override
    public void clickNo(int position) {
        ApplyMessageBean.ListBean bean = applyMsgList.get(position);
        mPresenter.setApplyNo(bean.getUserType(), bean.getUserMessageId(), bean.getSenderId());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list view's header row comes first, so row positions run one ahead of the list.
        longClickPosition = position - 1;
        new AlertView(null, null, getString(R.string.sys_cancel), new String[]{"删除"}, null, getContext(),
                AlertView.Style.Alert, this).setCancelable(true).show();
        return true;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The array of other buttons has one entry, so index 0 is the delete.
        if (position == 0) {
            ApplyMessageBean.ListBean bean = applyMsgList.get(longClickPosition);
            mPresenter.setApplyDel(bean.getUserType(), bean.getUserMessageId(), bean.getSenderId());
        }
    }

    @Override
    public void start(String url) {
        // List loads show only the pull indicator, while answers to an application also get the
        // progress dialog.
        if (!"api/user/appUserMessage".equals(url)) {
            showProgress(getString(R.string.sys_loading));
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        applyMsgListview.onRefreshComplete();
        if ("api/user/appUserMessage".equals(url)) {
            ApplyMessageBean applyMessageBean = (ApplyMessageBean) t;
            // Page 1 replaces the list and later pages append to it; a null list adds nothing.
            if (pageIndex == 1) {
                applyMsgList.clear();
            }
            if (applyMessageBean.getList() != null) {
                applyMsgList.addAll(applyMessageBean.getList());
            }
            // Once pageIndex reaches getPages, pull-up is switched off. With 3 pages, loading page
            // 3 leaves PULL_FROM_START only, while page 2 keeps BOTH.
            applyMsgListview.setMode(pageIndex >= applyMessageBean.getPages() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            applyMessageAdapter.setList(applyMsgList);
        } else {
            // Agreed, refused or deleted: the first page is loaded again.
            pageIndex = 1;
            mPresenter.getApplyMessage(pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure is true, the dialog and refresh indicator are left as they are
        // and no message is shown.
        if (!isValidationFailure(e)) {
            dismissDialog();
            applyMsgListview.onRefreshComplete();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        mPresenter.getApplyMessage(pageIndex + "", pageSize + "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advanced before the request so that success appends the new page rather than replacing
        // the list.
        pageIndex++;
        mPresenter.getApplyMessage(pageIndex + "", pageSize + "");
    }
}
