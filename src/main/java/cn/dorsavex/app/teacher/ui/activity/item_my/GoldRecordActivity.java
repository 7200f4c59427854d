/*
 * Pages through the gold log in a pull-to-refresh list. pageNum holds the page last requested; the
 * pull callbacks move it, and success merges each page into goldList, which the adapter shares.
 * start and success or error bracket each request with the loading dialog and end the pull
 * indicator.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CoinLog;
import cn.dorsavex.app.teacher.ui.adapter.GoldListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币记录: the teacher's gold log, newest first, ten entries a page. Pulling down reloads the
 * first page, pulling up loads the next one until the last page.
 */
public class GoldRecordActivity extends BaseActivity implements AccountContract.View, PullToRefreshBase.OnRefreshListener2 {
    private static final int PAGE_SIZE = 10;
    private PullToRefreshListView goldListview;
    /**
     * The same list object is handed to the adapter in onCreate and again in setList, so clearing
     * and appending here changes what the list shows.
     */
    private List<CoinLog.ListBean> goldList = new ArrayList<>();
    private GoldListAdapter adapter;
    private AccountPresenter mPresenter;
    /**
     * Counts from 1; page 1 means a fresh load that replaces goldList.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_record);
        mPresenter = new AccountPresenter(this);
        goldListview = (PullToRefreshListView) findViewById(R.id.gold_listview);
        goldListview.setEmptyView(findViewById(R.id.empty_list_view));
        adapter = new GoldListAdapter(this, goldList);
        goldListview.setAdapter(adapter);
        // BOTH allows pulling down and up until success learns how many pages exist.
        goldListview.setMode(PullToRefreshBase.Mode.BOTH);
        goldListview.setOnRefreshListener(this);
        mPresenter.coinListLog(pageNum, PAGE_SIZE);
    }

    @Override
    public void start(String url) {
        showProgress(R.string.sys_loading);
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        // Ends the pull animation whether or not the url matches; error does the same, so the list
        // never stays stuck refreshing.
        goldListview.onRefreshComplete();
        if ("api/user/financelog".equals(url)) {
            CoinLog coinLog = (CoinLog) t;
            // Page 1 replaces the list and later pages append: with 10 rows shown and page 2
            // bringing 10 more, goldList holds 20.
            if (pageNum == 1) {
                goldList.clear();
            }
            // A null page list adds nothing, but the mode is still set. With getPages() 3, pageNum
            // 3 leaves only pull-down; an empty log reporting 0 pages does so already at page 1.
            if (coinLog.getList() != null) {
                goldList.addAll(coinLog.getList());
            }
            // On the last page only a pull-down remains, which starts again from page 1.
            goldListview.setMode(pageNum >= coinLog.getPages() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            adapter.setList(goldList);
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (isValidationFailure(e)) return;
        dismissDialog();
        goldListview.onRefreshComplete();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes success clear goldList before adding the fresh first page.
        pageNum = 1;
        mPresenter.coinListLog(pageNum, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter moves before the request, so success compares the page it asked for against
        // getPages().
        pageNum++;
        mPresenter.coinListLog(pageNum, PAGE_SIZE);
    }
}
