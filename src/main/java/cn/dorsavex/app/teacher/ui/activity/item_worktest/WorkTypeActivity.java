/*
 * Offers the ways to assign work under one knowledge-tree leaf and lists the works already
 * assigned there. The leaf and its work type arrive as intent extras. intView picks the button
 * layout from the saved subject number and the type's children, and stores a category id in the
 * tag of each button it can serve. A button tap stores the exam type and category id, then asks
 * the presenter whether content exists. success opens the web assignment screen only when the
 * answer is not "false". The assigned-works list is fetched on every resume and on pull, and a
 * tapped entry opens the same web screen for its paper.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.MyWorkBean;
import cn.dorsavex.app.teacher.bean.WorkType;
import cn.dorsavex.app.teacher.ui.adapter.WorkListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.WorkContract;
import cn.dorsavex.app.teacher.ui.presenter.WorkPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class WorkTypeActivity extends BaseActivity implements WorkContract.View, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.work_header)
    XHeader workHeader;
    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.work_ksl)
    TextView workKsl;
    @BindView(R.id.work_ksl_100)
    TextView workKsl100;
    @BindView(R.id.work_ksl_80)
    TextView workKsl80;
    @BindView(R.id.work_stjc)
    TextView workStjc;
    @BindView(R.id.work_ksl_60)
    TextView workKsl60;
    @BindView(R.id.activity_work_type)
    LinearLayout activityWorkType;
    @BindView(R.id.my_work_listview)
    PullToRefreshListView myWorkListview;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    @BindView(R.id.work_layout_science)
    LinearLayout workLayoutScience;
    @BindView(R.id.work_layout_arts)
    RelativeLayout workLayoutArts;
    /**
     * Sub-type codes; intView compares child work types against TYPE_KSL, TYPE_STJC and TYPE_FCZY.
     */
    public static final String TYPE_KSL = "03";
    public static final String TYPE_STJC = "05";
    public static final String TYPE_FCZY = "04";
    public static final String TYPE_MMTJ = "06";
    public static final String TYPE_ZZZJ = "07";
    public static final String TYPE_TLCS = "08";
    public static final String KEY_BEAN = "treeBean";
    public static final String KEY_BEAN_TYPE = "beans";
    WorkType workType;
    MenuTree tree;
    String categoryId;
    String examType;
    String knowledgeId;
    /**
     * Replaced by the "from" extra in initData.
     */
    String from = "布置作业";

    private WorkListAdapter adapter;
    private WorkPresenter mPresenter;
    private List<MyWorkBean> beans = new ArrayList<>();
    /**
     * Fallback subject number, used when none is saved in preferences.
     */
    String subjectNo = "01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_type);
        // Views are bound and the presenter is created only when both extras are present.
        // Otherwise the screen shows a notice, and onResume skips loading because the presenter
        // stays null.
        if (getIntent().hasExtra(KEY_BEAN) && getIntent().hasExtra(KEY_BEAN_TYPE)) {
            ButterKnife.bind(this);
            mPresenter = new WorkPresenter(this);
            initData();
        } else {
            hProgress.showInfoWithStatus("数据传递异常");
        }
    }

    private void initData() {
        tree = (MenuTree) getIntent().getSerializableExtra(KEY_BEAN);
        workType = getIntent().getParcelableExtra(KEY_BEAN_TYPE);
        from = getIntent().getStringExtra("from");
        // knowledgeId is kept for the exists-check response, which passes it on to the web screen.
        knowledgeId = tree.getId();
        workHeader.setTitle(tree.getText());
        typeTitle.setText("我的作业");
        // Must run before intView, which reads subjectNo to choose the layout.
        subjectNo = (String) SPUtil.get(this, "subject_no", subjectNo);
        intView();
        adapter = new WorkListAdapter(this, beans);
        myWorkListview.setOnRefreshListener(this);
        myWorkListview.setAdapter(adapter);
        myWorkListview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // The list is reloaded every time the activity returns to the foreground, not only on
        // first start, once the extras have set it up.
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getMyWorkList(tree.getId());
        }
    }

    private void intView() {
        // The subject number sets a first visibility; a code in neither group leaves the
        // visibility set by the layout file. The loop below can then override it.
        switch (subjectNo) {
            case "01":
            case "02":
            case "03":
            case "06":
            case "08":
                workLayoutArts.setVisibility(View.GONE);
                workLayoutScience.setVisibility(View.VISIBLE);
                break;
            case "04":
            case "10":
            case "05":
            case "07":
            case "09":
                workLayoutArts.setVisibility(View.VISIBLE);
                workLayoutScience.setVisibility(View.GONE);
                break;
        }
        workKsl.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ksl_custom, 0, 0);

        // Child types are checked in list order, and each TYPE_STJC or TYPE_FCZY match switches
        // the layout, so the last such child decides which layout shows. For example, children
        // with sub types "05" then "04" end with workLayoutScience visible.
        List<WorkType> wks = workType.getChildsList();
        if (wks != null && !wks.isEmpty()) {
            for (int i = 0; i < wks.size(); i++) {
                WorkType wt = wks.get(i);
                if (TYPE_KSL.equals(wt.getSubType())) {
                    // A tag holds the category id sent with that button's request. A button left
                    // without a tag answers taps with a notice.
                    workKsl.setTag(wt.getId());
                } else if (TYPE_STJC.equals(wt.getSubType())) {
                    workLayoutArts.setVisibility(View.VISIBLE);
                    workLayoutScience.setVisibility(View.GONE);
                    workStjc.setTag(wt.getId());
                } else if (TYPE_FCZY.equals(wt.getSubType())) {
                    workLayoutArts.setVisibility(View.GONE);
                    workLayoutScience.setVisibility(View.VISIBLE);
                    List<WorkType> typeTemps = wt.getChildsList();
                    if (typeTemps != null && !typeTemps.isEmpty()) {
                        for (int j = 0; j < typeTemps.size(); j++) {
                            WorkType typeTemp = typeTemps.get(j);
                            // The three graded buttons are matched by substrings of the child
                            // title, checked in this order. A title containing more than one of
                            // them goes to the first match.
                            if (typeTemp.getTitle().contains("及格")) {
                                workKsl60.setTag(typeTemp.getId());
                            } else if (typeTemp.getTitle().contains("考A")) {
                                workKsl80.setTag(typeTemp.getId());
                            } else if (typeTemp.getTitle().contains("冲A")) {
                                workKsl100.setTag(typeTemp.getId());
                            }
                        }
                    }
                }
            }
        } else {
            // With no child types, workLayoutArts is shown whatever the subject.
            workLayoutArts.setVisibility(View.VISIBLE);
            workLayoutScience.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.work_ksl, R.id.work_stjc, R.id.work_ksl_60, R.id.work_ksl_80, R.id.work_ksl_100})
    public void onClick(View view) {
        if (view.getTag() == null) {
            hProgress.showInfoWithStatus("没有内容");
            return;
        }
        // examType and categoryId stay in fields because the exists-check response, not this
        // method, opens the next screen with them.
        switch (view.getId()) {
            case R.id.work_ksl:
                examType = PaperType.ZY_KSL;
                break;
            case R.id.work_stjc:
                examType = PaperType.ZY_STJC;
                break;
            case R.id.work_ksl_60:
                examType = PaperType.ZY_JGX;
                break;
            case R.id.work_ksl_80:
                examType = PaperType.ZY_KAB;
                break;
            case R.id.work_ksl_100:
                examType = PaperType.ZY_CAJ;
                break;
        }

        categoryId = view.getTag().toString();
        mPresenter.assignExists(tree.getId(), categoryId);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mPresenter.getMyWorkList(tree.getId());
    }

    @Override
    public void start(String url) {
        workHeader.showProgressBar();
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        workHeader.hideProgressBar();
        switch (url) {
            case "api/teacher/paper/assign/paperslist":
                myWorkListview.onRefreshComplete();
                // beans is replaced along with the adapter's list because onItemClick reads
                // entries from beans.
                beans = (List<MyWorkBean>) t;
                adapter.setList(beans);
                myWorkListview.setEmptyView(emptyListView);
                break;
            case "api/teacher/paper/assign/exists":
                String result = (String) t;
                // Any result other than the string "false", including null, opens the web
                // assignment screen.
                if ("false".equals(result)) {
                    hProgress.showInfoWithStatus("当前目录下，没有数据");
                } else {
                    Intent intent = new Intent(this, WorkAssignWebActivity.class);
                    intent.putExtra("type", "布置作业");
                    intent.putExtra("examType", examType);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("categoryId", categoryId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // The header progress and a pull's refresh are always ended. The dialog and error message
        // are handled only when the failure is not a validation failure.
        workHeader.hideProgressBar();
        myWorkListview.onRefreshComplete();
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list header takes position 0, so entry 1 is beans index 0. The assignment id goes
        // through a static field of WorkAssignActivity rather than the intent, and the paper type
        // is sent under both examType and paperType.
        WorkAssignActivity.assignId = beans.get(position - 1).getId();
        Intent intent = new Intent(this, WorkAssignWebActivity.class);
        intent.putExtra("type", "布置作业");
        intent.putExtra("examType", beans.get(position - 1).getPaperType());
        intent.putExtra("paperId", beans.get(position - 1).getPaperId());
        intent.putExtra("paperType", beans.get(position - 1).getPaperType());
        startActivity(intent);
    }
}
