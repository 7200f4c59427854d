/*
 * Shows the system messages in a pull-to-refresh list, ten per page, and lets the user delete one
 * with a long press. Pulling down resets to page 1 and pulling up moves to the next page; each
 * fetch is sent one second later through HandleSecond. The presenter reports back through start,
 * success and error, which branch on the request URL. A list result replaces page 1 or is appended
 * to later pages. A delete result removes the entry that the long press recorded in
 * interfacePosition.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.SystemMessageBean;
import cn.dorsavex.app.teacher.ui.adapter.SysMessageAdapter;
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
 * description: 系统消息
 */


public class SysMsgFragment extends BaseFragment implements AccountContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener , AdapterView.OnItemLongClickListener, OnItemClickListener {
    private AlertView alertView;
    @BindView(R.id.sys_msg_listview)
    PullToRefreshListView sysMsgListview;
    List<SystemMessageBean.ListBean> sysMsgBeanLists = new ArrayList<>();
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;

    private SysMessageAdapter sysMessageAdapter;
    private AccountPresenter mPresenter;
    /**
     * Index into sysMsgBeanLists of the entry chosen by the last long press; it stays -1 until the
     * first long press.
     */
    private int  interfacePosition = -1;

    public SysMsgFragment() {
    }

    Handler handler = new Handler();
    /**
     * Page numbers start at 1; pageIndex and pageSize are sent to the presenter as decimal
     * strings.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new AccountPresenter(this);
        initView();
        return view;
    }

    private void initView() {
        sysMessageAdapter = new SysMessageAdapter(getContext(),sysMsgBeanLists);
        sysMsgListview.setAdapter(sysMessageAdapter);
        sysMsgListview.setOnRefreshListener(this);
        sysMsgListview.setOnItemClickListener(this);
        // BOTH allows pull-down refresh and pull-up paging; success narrows this once the last
        // page has arrived.
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        // The long-click listener is set on the inner list view, so the position it reports uses
        // that view's numbering (see onItemLongClick).
        sysMsgListview.getRefreshableView().setOnItemLongClickListener(this);
        // The first page is requested here without the one-second delay that pulls use.
        mPresenter.getSystemMessage(pageIndex+"",pageSize+"");
    }


    @Override
    public void onClick(View view) {
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Subtracting one turns the inner list view's position into a list index, for example
        // position 3 gives index 2.
        interfacePosition = (position-1);
        alertView = new AlertView( null,null, null, new String[]{"删除"},null, getContext(), AlertView.Style.Alert, this)
                .setCancelable(true);
        alertView.show();
        return true;
    }


    @Override
    public void onItemClick(Object o, int position) {
        // The alert has one button and the click position is not checked, so any button click
        // sends the delete request for the remembered entry.
        mPresenter.setSystemMessage(sysMsgBeanLists.get(interfacePosition).getUserMessageId());
    }

    @Override
    public void start(String url) {
        switch (url) {
            case "api/user/teacherMessage":
                // The first load is started in code, so the refresh indicator is shown here unless
                // a pull gesture has already shown it.
                if (!sysMsgListview.isRefreshing()) {
                    sysMsgListview.setRefreshing();
                }
                break;

            case "api/user/appDelMessage":
                showProgress(getString(R.string.sys_loading));
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // Both the progress dialog and the refresh indicator are closed before the URL is checked,
        // so each request type ends both.
        dismissDialog();
        sysMsgListview.onRefreshComplete();
        switch (url) {
            case "api/user/teacherMessage":
                SystemMessageBean systemMessageBean = (SystemMessageBean) t;
                List<SystemMessageBean.ListBean> tempLists = systemMessageBean.getList();
                // An empty or null page changes nothing, so the earlier items stay in the list.
                if (tempLists != null && !tempLists.isEmpty()) {
                    if (pageIndex == 1) {
                        sysMsgBeanLists.clear();
                        // On page 1 the field is pointed at the new list object, and setList below
                        // gives that object to the adapter.
                        sysMsgBeanLists = tempLists;
                    } else {
                        sysMsgBeanLists.addAll(tempLists);
                    }
                    // Once the last page has loaded, pull-up is turned off. For example, with
                    // getPages() equal to 3, this happens after page 3 arrives.
                    if (pageIndex == systemMessageBean.getPages()) {
                        sysMsgListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    sysMessageAdapter.setList(sysMsgBeanLists);
                    sysMessageAdapter.notifyDataSetChanged();
                }
                // The empty view is set after each result, so it appears whenever the adapter
                // holds no items.
                sysMsgListview.setEmptyView(emptyListView);
                break;
            case "api/user/appDelMessage":
                // Removes by the index from the long press, so the list must not change between
                // the press and this result.
                sysMsgBeanLists.remove(interfacePosition);
                sysMessageAdapter.setList(sysMsgBeanLists);
                sysMessageAdapter.notifyDataSetChanged();
                sysMsgListview.setEmptyView(emptyListView);
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // On a validation failure this method leaves the dialog and the refresh indicator
        // untouched. A page that failed to load is asked for again by the next pull-up.
        if (!isValidationFailure(e)) {
            // Page 1 is never decremented, so pageIndex stays at least 1.
            if ("api/user/teacherMessage".equals(url) && pageIndex > 1) {
                pageIndex--;
            }
            dismissDialog();
            sysMsgListview.onRefreshComplete();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        // Turns pull-up back on in case the last page had turned it off.
        sysMsgListview.setMode(PullToRefreshBase.Mode.BOTH);
        HandleSecond();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageIndex++;
        HandleSecond();
    }

    private void HandleSecond() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is read when the runnable runs, one second after posting, not when it
                // was posted.
                mPresenter.getSystemMessage(pageIndex + "", pageSize + "");

            }
        }, 1000);
    }
}
