/*
 * Shows the score summary of a finished test that is passed in the Intent as a Serializable
 * PreTestBean. It shows the number of right answers, the total number of questions and a grid of
 * question cells built by PLReprotGridAdapter. Tapping a cell opens PLTestAnalysisActivity with
 * the same bean and the tapped index. The presenter callbacks only show or hide the loading
 * dialog.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.bean.PreTestBean;
import cn.dorsavex.app.teacher.ui.adapter.PLReprotGridAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class PLTestReportActivity extends BaseActivity implements PreLessContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.about_header)
    XHeader aboutHeader;
    @BindView(R.id.pr_right)
    TextView prRight;
    @BindView(R.id.pr_all)
    TextView prAll;
    @BindView(R.id.pr_time)
    TextView prTime;
    @BindView(R.id.plr_gradview)
    GridView plrGradview;

    private PLReprotGridAdapter adapter;
    PreTestBean plTestBean;
    List<CustomQuestionBean> questionLists = new ArrayList<>();
    private PreLessPresenter mPresenter;

    public static final String KEY_BEAN = "bean";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pltest_report);
        ButterKnife.bind(this);
        mPresenter = new PreLessPresenter(this);

        // Without the bean extra only a message is shown; the views stay empty and the activity
        // stays open.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递错误");
        } else {
            plTestBean = (PreTestBean) getIntent().getSerializableExtra(KEY_BEAN);
            initView();
        }
    }

    private void initView() {
        // A null bean leaves the header untitled, and a null question list leaves the counts and
        // the grid unset.
        if (plTestBean != null) {
            aboutHeader.setTitle(plTestBean.getTestTitle());
            if (plTestBean.getQuestionList() != null) {
                questionLists = plTestBean.getQuestionList();
                // A question counts as right only when both answers are non-null and equal; for
                // example, 10 questions with 7 matching answers show "7" and "10".
                int right = 0, all = 0;
                all = questionLists.size();
                for (CustomQuestionBean questionBean : questionLists) {
                    if (questionBean.getAnswer() != null && questionBean.getUserAnswer() != null && questionBean.getAnswer().equals(questionBean.getUserAnswer())) {
                        right++;
                    }
                }
                prRight.setText("" + right);
                prAll.setText("" + all);
                adapter = new PLReprotGridAdapter(this, questionLists);
                plrGradview.setAdapter(adapter);
                // This activity handles the cell taps itself in onItemClick.
                plrGradview.setOnItemClickListener(this);

            }
        }
    }


    @Override
    public void start(String tag) {
        // The loading dialog is shown for every tag, and success or error dismisses it.
        showProgress(R.string.sys_loading);

        switch (tag) {
            case "pre/lesson/test":

                break;
        }
    }

    @Override
    public void success(String tag, Object object) {
        dismissDialog();

        switch (tag) {
            case "pre/lesson/test":

                break;
        }
    }

    @Override
    public void completed(String tag) {

    }


    @Override
    public void error(String tag, ApiException e) {
        // When isValidationFailure reports true, the dialog is left as it is.
        if (!isValidationFailure(e)) {
            dismissDialog();
            switch (tag) {
                case "pre/lesson/test":

                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The whole bean is passed on rather than fetched again, and the grid cell index becomes
        // the starting page in PLTestAnalysisActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BEAN, plTestBean);
        bundle.putInt(PLTestAnalysisActivity.KEY_POSITION, position);
        openActivity(PLTestAnalysisActivity.class, bundle);
    }
}
