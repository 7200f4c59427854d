/*
 * Shows a paged, pull-to-refresh list of correction items and routes taps to the grading screen.
 * Each load goes through WorkPresenter, which reports back through start, success and error keyed
 * by the request path. success either replaces the shown rows (page 1) or appends to them (later
 * pages), and hands the result to CorrectListAdapter. onResume runs the pull-down path, so every
 * time the screen shows it reloads from page 1. The adapter calls back into clickSubmitNum, which
 * lists the students who have not handed in.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.ui.adapter.CorrectListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.dialogs.alertview.AlertView;
import cn.dorsavex.hlview.dialogs.alertview.OnItemClickListener;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class CorrectListActivity extends BaseActivity implements WorkContract.View,
        PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        CorrectListAdapter.CorrectClickInterface, OnItemClickListener {

    private WorkPresenter mPresenter;
    private CorrectListAdapter correctAdapter;
    /**
     * Holds only the latest page returned by the server; the rows on screen are kept in
     * correctBeanLocalList.
     */
    private List<CorrectBean> correctBeanList = new ArrayList<>();
    /**
     * The list the adapter renders and onItemClick and clickSubmitNum index into; page 1 replaces
     * it and later pages append to it.
     */
    private List<CorrectBean> correctBeanLocalList = new ArrayList<>();
    @BindView(R.id.work_header)
    XHeader workHeader;
    @BindView(R.id.correct_listview)
    PullToRefreshListView correctListview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.activity_correct_list)
    LinearLayout activityCorrectList;
    private int perPageSize = 10; //每页大小
    private int page = 1; //当前页
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_list);
        ButterKnife.bind(this);
        mPresenter = new WorkPresenter(this);

        initView();
    }

    private void initView() {
        // Passing this activity as the CorrectClickInterface is what routes the adapter's
        // submit-count taps to clickSubmitNum.
        correctAdapter = new CorrectListAdapter(this, correctBeanLocalList, this);
        // BOTH turns on both gestures: pulling down reloads page 1 and pulling up asks for the
        // next page.
        correctListview.setMode(PullToRefreshBase.Mode.BOTH);
        correctListview.setAdapter(correctAdapter);
        correctListview.setOnRefreshListener(this);
        correctListview.setOnItemClickListener(this);
        // The long-click listener goes on the inner list view; onItemLongClick returns false, so
        // the long press is left unhandled.
        correctListview.getRefreshableView().setOnItemLongClickListener(this);
    }

    @Override
    public void start(String url) {
        switch (url) {
            case "api/teacher/correct/selectCorrect":
                // Requests can begin without a gesture (onResume calls onPullDownToRefresh
                // directly), so the refresh indicator is turned on here only if it is not already
                // showing.
                if (!correctListview.isRefreshing()) {
                    correctListview.setRefreshing();
                }
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // The dialog and the refresh indicator are closed before the switch, whatever the request
        // path.
        dismissDialog();
        correctListview.onRefreshComplete();
        switch (url) {
            case "api/teacher/correct/selectCorrect":
                correctBeanList = (List<CorrectBean>) t;
                if (correctBeanList != null && !correctBeanList.isEmpty()) {
                    // On page 1 the local list is swapped for the response list. Later pages are
                    // appended.
                    if (page == 1) {
                        correctBeanLocalList.clear();
                        correctBeanLocalList = correctBeanList;
                    } else {
                        correctBeanLocalList.addAll(correctBeanList);
                    }

                    // A short page marks the end of the data. For example, if page 3 returns 4
                    // rows, then 4 != 10 and pull-up is turned off. onPullDownToRefresh turns it
                    // back on.
                    if (perPageSize != correctBeanList.size()) {
                        correctListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    correctAdapter.setList(correctBeanLocalList);
                    correctAdapter.notifyDataSetChanged();
                }
                correctListview.setEmptyView(emptyListView);
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // If isValidationFailure reports true, return before touching the dialog or the list.
        if (isValidationFailure(e))
            return;
        dismissDialog();
        correctListview.onRefreshComplete();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 and turns pull-up back on, since a short page may have switched it off.
        page = 1;
        correctListview.setMode(PullToRefreshBase.Mode.BOTH);

        mPresenter.getCorrectList(page, perPageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number advances before the request, so success sees page > 1 and appends.
        page++;
        mPresenter.getCorrectList(page, perPageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener's position is taken as one past the index into the local list, so 1 is
        // subtracted.
        CorrectBean correctBean = correctBeanLocalList.get(position - 1);
        // The checks run in order: no students in the class, then no submissions, then a flag of
        // "no". A null flag fails the "no".equals test and the item opens.
        if (correctBean.getAllNum() == 0) {
            hProgress.showInfoWithStatus("班级暂无学生");
        } else if (correctBean.getSubmitNum() == 0) {
            hProgress.showInfoWithStatus("暂无学生提交");
        } else if ("no".equals(correctBean.getHasSelectAble())) {
            hProgress.showInfoWithStatus("系统批改完成，请去报告查看");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", correctBean);
            openActivity(CorrectingNativeActivity.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void clickSubmitNum(int position) {
        // The position from the adapter callback is used as is, with no offset, unlike
        // onItemClick.
        List<String> stringList = correctBeanLocalList.get(position).getNoSubmitName();
        String msg = ""; //内容
        // The names are joined, each followed by four spaces: ["A","B"] gives "A    B    " under a
        // title with the count 2. With no names, a toast is shown instead.
        if (!stringList.isEmpty()) {
            int titleNum = stringList.size();
            String[] stringArray = stringList.toArray(new String[stringList.size()]);
            for (String s : stringArray) {
                msg += s + "    ";
            }
            alertView = new AlertView("未交共" + titleNum + "人", msg, null, new String[]{getString(R.string.close)}, null, this, AlertView.Style.Alert, this)
                    .setCancelable(true);
            alertView.show();
        } else {
            TopToast.makeText(this, getString(R.string.correct_list_all_hand)).show();
        }
    }

    /**
     * The AlertView button callback does nothing here; closing is left to the AlertView itself.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }

    /**
     * Also the first load, since onCreate requests nothing. Coming back reloads from page 1, as a
     * pull down does, so the counts are fresh and no page is appended twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onPullDownToRefresh(correctListview);
    }
}
