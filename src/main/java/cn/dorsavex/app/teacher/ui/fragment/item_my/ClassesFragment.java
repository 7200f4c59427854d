/*
 * Shows a grid of numbered class names for one grade, lets the teacher pick which ones to create,
 * and sends the picks through ClassManagePresenter. The grade comes from the fragment arguments.
 * The already-created classes come from the host ClassCreateActivity, so the host must be that
 * activity. A Handler message builds the list locally in pages of 50, and the remaining quota
 * arrives later into leftNumber. Both onItemClick and onClick check the selection against that
 * quota before any request is sent.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.bean.GradeBean;
import cn.dorsavex.app.teacher.bean.ParamCreateClass;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassCreateActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.ClassDetailActivity;
import cn.dorsavex.app.teacher.ui.adapter.ClassSelGridAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseFragment;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlview.dialogs.TopToast;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassesFragment extends BaseFragment implements ClassManageContract.View, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Argument key read in onCreate for the Serializable GradeBean. Its label names the grade in
     * messages and matching, and its value is sent with the create request.
     */
    public static final String KEY_GRADE = "gradeBean";
    @BindView(R.id.fc_gradview)
    PullToRefreshGridView fcGradview;
    @BindView(R.id.fc_ok)
    Button fcOk;
    public ClassSelGridAdapter adapter;
    /**
     * Backing list of the grid. handleMessage may replace it with a new list, so each change hands
     * the current reference to the adapter through setList.
     */
    public List<ClassBean> mList = new ArrayList<>();
    private GradeBean gradeBean;

    /**
     * Page 1 rebuilds the list; page 2 appends the second block and ends paging.
     */
    private int page = 1;//当前页码
    private ClassManagePresenter mPresenter;
    /**
     * Remaining number of classes that may still be created, filled from the class size response.
     * It stays 0 until that response arrives, and 0 blocks every selection.
     */
    private int leftNumber = 0;
    /**
     * Static, so it is shared by all instances. It is set when any item is switched on and is not
     * cleared anywhere in this file.
     */
    public static boolean isSlected = false;

    private ClassCreateActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key, gradeBean stays null and only an error is shown.
        if (bundle.containsKey(KEY_GRADE)) {
            gradeBean = (GradeBean) bundle.getSerializable(KEY_GRADE);
        } else
            hProgress.showErrorWithStatus("数据传递异常");
        // The cast requires the host to be a ClassCreateActivity, because getDataFromService reads
        // its createdList.
        activity = (ClassCreateActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classes, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new ClassManagePresenter(this);
        // Asks for the remaining quota before the list is built. The answer lands in success under
        // the class size url and sets leftNumber.
        mPresenter.classleftNumber();
        initView();
        return view;
    }

    private void initView() {
        adapter = new ClassSelGridAdapter(getContext(), mList);
        fcGradview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//设置刷新方式：上拉刷新
        fcGradview.setOnRefreshListener(this);
        fcGradview.setAdapter(adapter);
        fcGradview.setOnItemClickListener(this);
        fcOk.setOnClickListener(this);
        // Drops any pending load and posts one with no delay, so the first page is generated after
        // the grid and adapter are wired up.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == fcOk) {//确定生成班级
            // Collects the names of the selected items in list order; these names are what the
            // create request carries.
            ArrayList<String> arrayList = new ArrayList<>();
            for (ClassBean bean : mList) {
                if (bean.isSelected()) {
                    arrayList.add(bean.getClassName());
                }
            }
            if (arrayList.isEmpty()) {
                hProgress.showInfoWithStatus("您要创建的" + gradeBean.label + "没有选择班级");
                return;
            }
            // Refuses a batch larger than the remaining quota, for example 3 names with leftNumber
            // 2.
            if (arrayList.size() > leftNumber) {
                hProgress.showInfoWithStatus("已达到创建班级数量上限");
                return;
            }

            count = arrayList.size();
            // The request carries the user's UUID, the grade's value and the selected class names.
            ParamCreateClass paramCreateClass = new ParamCreateClass(MyApplication.getUUID(), gradeBean.value, arrayList);
            mPresenter.classCreate(paramCreateClass);
        }
    }

    /**
     * The number of classes already selected, counted on each click that turns a selection on, and
     * the number submitted once fc_ok sends them. success() reads it to decide whether to open
     * class details.
     */
    int count = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //切换条目的选中状态，已创建的班级不可选
        if (mList.get(position).isCreated()) return;
        // Only switching an item on is checked against the quota; switching it off always
        // proceeds.
        boolean selected = mList.get(position).isSelected();
        if (!selected) {
            isSlected = true;
            count = 0;
            for (ClassBean bean : mList) {
                if (bean.isSelected()) {
                    count += 1;
                }
            }
            // Same as count >= leftNumber. With leftNumber 3 and two items selected, 2 > 2 is
            // false, so a third may be picked; a fourth tap gives 3 > 2 and is refused. With
            // leftNumber 0, 0 > -1 refuses every selection.
            if (count > leftNumber - 1) {
                hProgress.showInfoWithStatus("已达到创建班级数量上限");
                return;
            }
        }
        mList.get(position).setSelected(!selected);
        adapter.setList(mList);
    }


    @Override
    public void start(String url) {
        // Shows the loading dialog for every request; success and error dismiss it.
        showProgress(getString(R.string.sys_loading));
        switch (url) {
            case "api/teacher/class/create":
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        dismissDialog();
        switch (url) {
            case "api/teacher/class/create"://创建班级
                TopToast.makeText(getContext(), "创建班级成功").show();
                String classId = (String) t;
                //所选班级较少时跳转到班级详情
                if (classId != null && count <= 2) {
                    String mobile = (String) SPUtil.get(getActivity(), "user_name", "");
                    // Builds a placeholder bean for the detail screen: one teacher, no students, a
                    // fixed title, the returned class id, and the stored user_name as head
                    // teacher.
                    ClassBean classBean = new ClassBean();
                    classBean.setTeacherNum(1);
                    classBean.setStudentNum(0);
                    classBean.setGradeName("");
                    classBean.setClassName("班级详情");
                    classBean.setClassId(classId);
                    classBean.setHeadTeacherName(mobile);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("classBean", classBean);
                    openActivity(ClassDetailActivity.class, bundle);
                }
                getActivity().finish();
                break;
            case "api/teacher/class/class/size"://创建班级剩余数量
                String number = (String) t;
                try {
                    // Any parse failure, including a null string, leaves the quota at 0.
                    leftNumber = Integer.valueOf(number);
                } catch (Exception e) {
                    leftNumber = 0;
                }
                break;
        }
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure reports true, the method returns before the dialog is dismissed
        // or any message is shown.
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
        switch (url) {
            case "api/teacher/class/create"://创建班级
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Removing earlier messages and waiting one second collapses repeated pulls into one load;
        // page 1 makes handleMessage rebuild from scratch.
        page = 1;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; list and grid updates run in
     * handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (page == 1) {//下拉刷新初始化列表,并重置数据页码
                // Page 1 replaces the whole list, so any selections are lost.
                mList.clear();
                mList = getDataFromService(page);
            } else {//上拉加载时,列表加长
                // Later pages are appended; page 2 adds 51班 to 100班.
                mList.addAll(getDataFromService(page));
                if (page == 2) {//加载到第2页(共100条)后不再上拉加载
                    fcGradview.setMode(PullToRefreshBase.Mode.DISABLED);//设置刷新方式：禁用
                }
            }
            adapter.setList(mList);
            fcGradview.onRefreshComplete();
        }
    };

    private List<ClassBean> getDataFromService(int page) {
        List<ClassBean> lists = new ArrayList<>();
        // Builds 50 names per page locally. Each number is i + (page - 1) * 50, so page 1 gives 1班
        // to 50班, and page 2 with i = 1 gives 51班.
        for (int i = 1; i <= 50; i++) {
            ClassBean classBean = new ClassBean();
            classBean.setClassName((i + (page - 1) * 50) + "班");
            classBean.setCreated(false);//判断该班级是否已经创建
            for (int j = 0; j < activity.createdList.size(); j++) {
                ClassBean tClassBean = activity.createdList.get(j);
                // An item is marked created when some entry in createdList has the grade name
                // gradeBean.label and the same class name. A later entry that does not match
                // leaves the flag set.
                if (gradeBean.label.equals(tClassBean.getGradeName()) && (classBean.getClassName().equals(tClassBean.getClassName()))) {
                    classBean.setCreated(true);
                }
            }
            lists.add(classBean);
        }
        return lists;
    }

    public void resetData() {
        // Clears the selection of every item and refreshes the grid; created flags are left as
        // they are.
        int i = 0;
        for (ClassBean bean : mList) {
            mList.get(i).setSelected(false);
            i++;
        }
        adapter.setList(mList);
    }
}
