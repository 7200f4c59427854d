/*
 * Loads the teacher's gift list once, when the screen opens, into a GiftListAdapter that starts
 * empty. The presenter answers through the AccountContract.View callbacks. No loading dialog is
 * shown, and a failure shows the server message through hProgress.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.os.Bundle;
import android.widget.ListView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.GiftListBean;
import cn.dorsavex.app.teacher.ui.adapter.GiftListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼物: the gifts the teacher has received, one row per kind with its count.
 */
public class GiftListActivity extends BaseActivity implements AccountContract.View {
    private GiftListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        // The adapter gets an empty list first so the ListView has something to draw before the
        // request returns.
        adapter = new GiftListAdapter(this, new ArrayList<GiftListBean>());
        ((ListView) findViewById(R.id.gift_listview)).setAdapter(adapter);
        new AccountPresenter(this).giftList();
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {
        if ("teacher/center/gift/list".equals(url)) {
            // The result is cast without a check, so the presenter must deliver a List of
            // GiftListBean for this url.
            adapter.setList((List<GiftListBean>) t);
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (isValidationFailure(e)) return;
        hProgress.showErrorWithStatus(e.getMessage());
    }
}
