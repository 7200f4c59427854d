/*
 * Lets a teacher choose classes to recommend a resource to, with the resource type and id taken
 * from intent extras. onResume loads the class list through one of two presenter calls, chosen by
 * type. Either result replaces mList, refills the grid adapter and enables submit only while some
 * class is not yet recommended. Tapping a class toggles its isSelect flag, and submit sends the
 * selected class ids in paramRecommend, closing the screen on success. Two more buttons lead to
 * the join-class and create-class screens.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ParamRecommend;
import cn.dorsavex.app.teacher.bean.Recom2Class;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassCreateActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassJoinActivity;
import cn.dorsavex.app.teacher.ui.adapter.Recomm2ClsAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.widget.XGridView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 推荐页
 */

public class Recommend2ClsActivity extends BaseActivity implements PreLessContract.View, AdapterView.OnItemClickListener {


    @BindView(R.id.about_header)
    XHeader aboutHeader;
    @BindView(R.id.r2c_gridview)
    XGridView r2cGridview;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.r2c_add_class)
    Button r2cAddClass;
    @BindView(R.id.r2c_create_class)
    Button r2cCreateClass;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    @BindView(R.id.r2c_remarks)
    EditText r2cRemarks;
    @BindView(R.id.r2c_submit)
    Button r2cSubmit;

    private Recomm2ClsAdapter adapter;
    private PreLessPresenter mPresenter;

    /**
     * Replaced by each load result, and the adapter is handed the new list through setList.
     */
    private ArrayList<Recom2Class> mList = new ArrayList<>();

    private String type = "";

    private String id = "";

    /**
     * One instance is reused for every submit; each submit overwrites all five fields it sets.
     */
    ParamRecommend paramRecommend = new ParamRecommend();

    public final static String KEY_RECOMMEND_TYPE = "type";
    public final static String KEY_RECOMMEND_ID = "id";

    /**
     * Type codes read from the "type" extra: the three article codes share one list request, and
     * the video code uses another.
     */
    public final static String KEY_TYPE_ARTICLE_MW = "401";
    public final static String KEY_TYPE_ARTICLE_GX = "402";
    public final static String KEY_TYPE_ARTICLE_YW = "403";
    public final static String KEY_TYPE_VIDEO = "300";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend2_cls);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Both extras are required; when either is missing, a message is shown and the activity
        // finishes.
        if (getIntent().hasExtra(KEY_RECOMMEND_TYPE)
                && getIntent().hasExtra(KEY_RECOMMEND_ID)
                ) {

            type = getIntent().getStringExtra(KEY_RECOMMEND_TYPE);

            id = getIntent().getStringExtra(KEY_RECOMMEND_ID);

            adapter = new Recomm2ClsAdapter(this, mList);
            r2cGridview.setAdapter(adapter);
            r2cGridview.setOnItemClickListener(this);

            mPresenter = new PreLessPresenter(this);

        } else {
            hProgress.showInfoWithStatus("数据传递异常");
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from the join-class or
        // create-class screen; an unknown type sends nothing.
        switch (type) {
            // 资料
            case KEY_TYPE_ARTICLE_MW:
            case KEY_TYPE_ARTICLE_GX:
            case KEY_TYPE_ARTICLE_YW:
                mPresenter.getArticleRecommClses(id);
                break;
            // 视频
            case KEY_TYPE_VIDEO:
                mPresenter.recom2Class(id);
                break;
        }

    }


    @OnClick({R.id.r2c_add_class, R.id.r2c_create_class, R.id.r2c_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.r2c_add_class:
                // to 加入班级
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeedBack", true);
                openActivity(ClassJoinActivity.class, bundle);
                break;
            case R.id.r2c_create_class:
                // to 创建班级
                openActivity(ClassCreateActivity.class, null);
                break;
            case R.id.r2c_submit:

                // Only classes toggled to selected are sent; an empty selection shows a message
                // and sends nothing.
                List<String> classIds = new ArrayList<>();
                for (Recom2Class bean : mList)
                    if (bean.isSelect) classIds.add(bean.getClassId());

                if (classIds.size() < 1) {
                    hProgress.showInfoWithStatus("还未选择推荐班级");
                    break;
                }

                paramRecommend.setResId(id);
                paramRecommend.setUuid(MyApplication.getUUID());
                paramRecommend.setRequireMent(r2cRemarks.getText().toString());
                paramRecommend.setClassIdList(classIds);
                paramRecommend.setResType(type);

                mPresenter.recommend2Class(paramRecommend);

                break;
        }
    }

    @Override
    public void start(String url) {

        // Only the two list requests show progress; the submit request shows none here.
        switch (url) {
            case "api/teacher/catlogarticle/allClass":
            case "api/common/res/recommend/class":
                showProgress();
                aboutHeader.showProgressBar();
                break;
        }

    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        aboutHeader.hideProgressBar();
        switch (url) {
            case "api/teacher/catlogarticle/allClass":

                // The cast relies on the presenter delivering an ArrayList of Recom2Class. Submit
                // stays enabled while at least one class is not yet recommended; for example,
                // three classes that are all recommended disable it.
                mList = (ArrayList<Recom2Class>) t;
                adapter.setList(mList);
                r2cGridview.setEmptyView(emptyListView);

                if (mList == null || mList.isEmpty()) {
                    r2cSubmit.setEnabled(false);
                } else {
                    boolean isAllReco = true;
                    for (int i = 0; i < mList.size(); i++) {
                        if (!mList.get(i).isHasRecommend()) isAllReco = false;
                    }
                    r2cSubmit.setEnabled(!isAllReco);
                }

                break;

            case "api/common/res/recommend/class":
                r2cGridview.setEmptyView(emptyListView);
                // Same handling as the article branch, with the empty view set before the list is
                // swapped.
                mList = (ArrayList<Recom2Class>) t;
                adapter.setList(mList);

                if (mList == null || mList.isEmpty()) {
                    r2cSubmit.setEnabled(false);
                } else {
                    boolean isAllReco = true;
                    for (int i = 0; i < mList.size(); i++) {
                        if (!mList.get(i).isHasRecommend()) isAllReco = false;
                    }
                    r2cSubmit.setEnabled(!isAllReco);
                }
                break;

            // A successful submit shows a toast and closes the screen.
            case "api/common/res/recommend":
                TopToast.makeText(getApplicationContext(), "推荐成功").show();
                finish();
                break;
        }

    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void error(String url, ApiException e) {
        dismissDialog();
        aboutHeader.hideProgressBar();

        // Validation failures get no further handling; for other errors, only a failed submit
        // shows its message, while a failed list load just hides progress.
        if (isValidationFailure(e)) {

        } else {
            switch (url) {
                case "api/common/res/recommend":
                    hProgress.showInfoWithStatus(e.getMessage() + "");
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Classes already recommended are ignored, and a class whose student count is "0" is
        // refused with a message; otherwise isSelect is flipped and the list is passed back to the
        // adapter to redraw.
        Recom2Class r2c = mList.get(position);

        if (r2c.isHasRecommend()) return;

        if ("0".equals(r2c.getStuNum())) {
            hProgress.showInfoWithStatus("班级内无学生");
            return;
        }

        boolean isSelect = mList.get(position).isSelect;
        mList.get(position).isSelect = !isSelect;

        adapter.setList(mList);
    }

}
