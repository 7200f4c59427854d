/*
 * Lists the simulated papers for the knowledge and category ids passed in the intent, loaded
 * through WorkPresenter's mntjList. Loading starts in initView, and a pull-to-refresh reloads the
 * whole list, since there is no paging. The simulatepapers success replaces beans and hands them
 * to MNTJAdapter. Tapping a row opens WorkAssignWebActivity with the exam type and that paper's id
 * and type.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.MNTJBean;
import cn.dorsavex.app.teacher.ui.adapter.MNTJAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.HProgress;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class MNTTListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, WorkContract.View, AdapterView.OnItemClickListener {


    @BindView(R.id.pl_src_header)
    XHeader header;

    @BindView(R.id.pl_src_listview)
    PullToRefreshListView srcListview;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    private WorkPresenter mPresenter;
    private List<MNTJBean> beans = new ArrayList<>();
    private MNTJAdapter adapter;
    private String knowledgeId = "";
    private String categoryId = "";
    /**
     * Overwritten from the intent in onCreate, so this default never survives.
     */
    private String type = "布置作业";
    /**
     * Also always overwritten from the intent; if the extra is missing, getStringExtra gives null,
     * and that null is passed on when a paper is opened.
     */
    String examType = "03";
    public static final String KEY_KNOWLEDGE_ID = "knowledgeId";
    public static final String KEY_CATEGORY_ID = "categoryId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mntt);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        examType = intent.getStringExtra("examType");
        // Both ids are required; if either is missing, a message is shown and the screen finishes
        // without loading.
        if (intent.hasExtra(KEY_KNOWLEDGE_ID) && intent.hasExtra(KEY_CATEGORY_ID)) {
            knowledgeId = intent.getStringExtra(KEY_KNOWLEDGE_ID);
            categoryId = intent.getStringExtra(KEY_CATEGORY_ID);

            initView();
        } else {
            new HProgress(this).showInfoWithStatus(getString(R.string.sys_intent_data_error));
            finish();
        }
    }

    private void initView() {
        adapter = new MNTJAdapter(this, beans);
        srcListview.setAdapter(adapter);
        srcListview.setOnRefreshListener(this);
        srcListview.setOnItemClickListener(this);
        // First load; later loads come only from onRefresh.
        mPresenter.mntjList(knowledgeId, categoryId);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.mntjList(knowledgeId, categoryId);
    }

    @Override
    public void start(String url) {
        // A progress dialog is shown for every request, whatever its path; success and error close
        // it.
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/paper/assign/simulatepapers":

                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/paper/assign/simulatepapers":
                // The empty view is attached only once a result has arrived.
                srcListview.setEmptyView(emptyListView);
                srcListview.onRefreshComplete();
                // beans is replaced by the response and given to the adapter, so onItemClick
                // indexes the same list that is shown.
                beans = (List<MNTJBean>) t;
                adapter.setList(beans);
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // If isValidationFailure reports true, return before the dialog or list is touched.
        if (isValidationFailure(e)) return;
        dismissDialog();
        switch (url) {
            case "api/teacher/paper/assign/simulatepapers":
                srcListview.onRefreshComplete();
                hProgress.showInfoWithStatus(e.getMessage());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WorkAssignWebActivity.class);
        intent.putExtra("examType", examType);
        intent.putExtra("type", "布置测试");
        // The listener's position is one past the index into beans, hence the subtraction.
        intent.putExtra("paperId", beans.get(position - 1).getPaperId());
        intent.putExtra("paperType", beans.get(position - 1).getPaperType());
        startActivity(intent);
    }
}
