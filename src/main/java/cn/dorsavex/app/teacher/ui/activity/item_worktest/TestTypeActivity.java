/*
 * Shows a teacher's assigned test papers for one menu-tree node and offers entry points for
 * assigning new tests. onCreate reads a MenuTree and a WorkType from the intent. Only when both
 * are present are the views bound and a WorkPresenter created, and initData then tags three entry
 * views with child work-type ids. onResume and pull-to-refresh ask the presenter for the paper
 * list, and the presenter answers through start, success and error, which dispatch on the request
 * path. Clicking an entry either opens a list screen directly or first asks the presenter whether
 * content exists, keeping examType and categoryId in fields until that reply arrives.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class TestTypeActivity extends BaseActivity implements WorkContract.View, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {


    /**
     * Intent extra keys: KEY_BEAN carries the Serializable MenuTree node, and KEY_BEAN_TYPE
     * carries the Parcelable WorkType whose children supply the entry tags.
     */
    public final static String KEY_BEAN_TYPE = "beans";
    public final static String KEY_BEAN = "treeBean";

    @BindView(R.id.work_header)
    XHeader workHeader;
    @BindView(R.id.work_ksl)
    TextView workKsl;
    @BindView(R.id.test_subject)
    TextView testSubject;
    @BindView(R.id.test_listen)
    TextView testListen;
    @BindView(R.id.test_layout_listen)
    RelativeLayout testLayoutListen;
    @BindView(R.id.test_layout)
    RelativeLayout test_layout;
    @BindView(R.id.my_work_listview)
    PullToRefreshListView myWorkListview;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;
    @BindView(R.id.type_title)
    TextView typeTitle;


    /**
     * initData overwrites this with the "from" extra, which is null if the caller did not set it.
     */
    String from = "布置作业";
    private WorkPresenter mPresenter;
    private WorkListAdapter adapter;
    /**
     * Backs the adapter and is indexed by onItemClick; success replaces the reference with each
     * loaded list, so both stay in step.
     */
    private List<MyWorkBean> beans = new ArrayList<>();

    MenuTree tree;
    WorkType workType;
    /**
     * Fallback subject code passed to SPUtil when reading the stored "subject_no".
     */
    String subjectNo = "01";
    /**
     * onClick sets examType and categoryId, and success reads them later, so they hold the values
     * of the latest click when the exists reply arrives.
     */
    String examType;
    String knowledgeId;
    String categoryId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_type);

        // Views are bound and mPresenter is created only when both extras exist; otherwise
        // mPresenter stays null, and onResume checks that to skip loading.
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
        // knowledgeId is forwarded to the next screens, while the list and exists requests use
        // tree.getId() directly; both hold the same id.
        knowledgeId = tree.getId();

        workHeader.setTitle(tree.getText());
        typeTitle.setText("我的测试");
        subjectNo = (String) SPUtil.get(this, "subject_no", subjectNo);
        intView();
        adapter = new WorkListAdapter(this, beans);
        myWorkListview.setOnRefreshListener(this);
        myWorkListview.setAdapter(adapter);
        myWorkListview.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未收到有效参数时不加载列表
        if (mPresenter != null) {
            // Runs on every resume, so the list is fetched again each time the user comes back to
            // this screen.
            mPresenter.getMyWorkList(tree.getId());
        }
    }

    /**
     * 设置图标，并按子类型给对应控件设置标签
     */
    private void intView() {
        // All listed codes and the default share one branch, so every subject gets the same icon
        // and tagging.
        switch (subjectNo) {
            case "01":
            case "02":
            case "03":
            case "04":
            case "05":
            case "06":
            case "07":
            case "08":
            case "09":
            case "10":
            default:
                workKsl.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ksl_custom, 0, 0);
                /*** 设置控件的标签（tag）,根据不同的类型来设置tag ****/
                List<WorkType> wks = workType.getChildsList();
                if (wks != null && !wks.isEmpty()) {
                    for (int i = 0; i < wks.size(); i++) {
                        WorkType wt = wks.get(i);
                        if ("03".equals(wt.getSubType())) {
                            workKsl.setTag(wt.getId());
                        } else if ("06".equals(wt.getSubType())) {
                            testSubject.setTag(wt.getId());
                            test_layout.setTag(wt.getId());
                        } else if ("08".equals(wt.getSubType())) {
                            testListen.setTag(wt.getId());
                            testLayoutListen.setTag(wt.getId());
                            testLayoutListen.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;          //默认情况全部都做处理
        }


    }


    @OnClick({R.id.work_ksl, R.id.test_layout_listen, R.id.test_layout})
    public void onClick(View view) {
        if (view.getTag() == null) {
            hProgress.showInfoWithStatus("没有内容");
        } else {
            switch (view.getId()) {

                case R.id.work_ksl:

                    // The exam type and category are stored before the async existence check, so
                    // success can pass them on to WorkAssignWebActivity.
                    examType = PaperType.CS_KSL;

                    categoryId = view.getTag().toString();
                    mPresenter.assignExists(tree.getId(), categoryId);
                    break;
                // This row skips the existence check and opens MNTTListActivity straight away with
                // the same extras.
                case R.id.test_layout:
                    examType = PaperType.CS_MNTJ;
                    categoryId = view.getTag().toString();
                    Intent intent = new Intent(this, MNTTListActivity.class);
                    //按需添加参数
                    intent.putExtra("type", "布置测试");
                    intent.putExtra("examType", examType);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("categoryId", categoryId);

                    startActivity(intent);

                    break;
                case R.id.test_layout_listen:
                    examType = PaperType.CS_TLCS;
                    categoryId = view.getTag().toString();
                    mPresenter.assignExists(tree.getId(), categoryId);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Same request as onResume; the reply in success or error ends the pull-to-refresh
        // animation.
        mPresenter.getMyWorkList(tree.getId());
    }

    @Override
    public void start(String url) {
        // The progress bar shown here is hidden again in both success and error.
        workHeader.showProgressBar();
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        workHeader.hideProgressBar();
        // Replies are told apart by request path, because one callback set serves both the paper
        // list and the exists check.
        switch (url) {

            case "api/teacher/paper/assign/paperslist":
                myWorkListview.onRefreshComplete();
                // The list reply replaces beans outright. Attaching the empty view only after a
                // reply keeps the empty hint from showing before any data has been requested.
                beans = (List<MyWorkBean>) t;
                adapter.setList(beans);
                myWorkListview.setEmptyView(emptyListView);

                break;

            case "api/teacher/paper/assign/exists":
                String result = (String) t;
                // The exists reply is a string. Only the exact text "false" blocks navigation; any
                // other value opens the assignment web page with the stored examType, knowledgeId
                // and categoryId.
                if ("false".equals(result)) {
                    hProgress.showInfoWithStatus("当前目录下，没有数据");
                } else {

                    Intent intent = new Intent(this, WorkAssignWebActivity.class);
                    //按需添加参数
                    intent.putExtra("type", "布置测试");
                    intent.putExtra("examType", examType);
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("categoryId", categoryId);

                    startActivity(intent);

                }

                break;
            default:
                break;
        }

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        workHeader.hideProgressBar();
        myWorkListview.onRefreshComplete();
        // The dialog and error message are shown only when isValidationFailure returns false for
        // this exception.
        if (!isValidationFailure(e)) {

            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are offset by one, so position 1 maps to beans index 0. The chosen id
        // is stored in the static WorkAssignActivity.assignId before launching.
        WorkAssignActivity.assignId = beans.get(position - 1).getId();
        Intent intent = new Intent(this, WorkAssignWebActivity.class);
        intent.putExtra("examType", beans.get(position - 1).getPaperType());
        intent.putExtra("type", "布置测试");
        intent.putExtra("paperId", beans.get(position - 1).getPaperId());
        intent.putExtra("paperType", beans.get(position - 1).getPaperType());
        startActivity(intent);
    }
}
