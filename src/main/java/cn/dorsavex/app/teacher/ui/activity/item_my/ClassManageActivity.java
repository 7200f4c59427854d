/*
 * Shows the teacher's classes in a pull-to-refresh list and leads to joining, creating or opening
 * a class. The list is requested on every onResume and on every pull-down. start turns on the
 * refresh indicator, and success replaces mList and the adapter's data. An empty result shows the
 * empty view and opens the join/create popup under the header's right button. Tapping a row opens
 * ClassDetailActivity only when its join status is "1". The add and create buttons, the header
 * button's popup and its two items all lead to ClassJoinActivity or ClassCreateActivity; the
 * create screen receives the current list.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.ui.adapter.ClassListAdapter;
import cn.dorsavex.app.teacher.ui.base.BaseActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.pullview.PullToRefreshBase;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;

/**
 * 班级管理
 */
public class ClassManageActivity extends BaseActivity
        implements ClassManageContract.View, PullToRefreshBase.OnRefreshListener2,
        AdapterView.OnItemClickListener, View.OnClickListener, AppInitContract.View {
    @BindView(R.id.cm_listview)
    PullToRefreshListView cmListview;
    @BindView(R.id.class_header)
    XHeader mHeader;
    @BindView(R.id.ic_add_class)
    Button icAddClass;
    @BindView(R.id.ic_create_class)
    Button icCreateClass;
    private ClassListAdapter adapter;
    private ClassManagePresenter mPresenter;
    private AppInitPresenter appInitPresenter;
    private ArrayList<ClassBean> mList = new ArrayList<>();
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    PopupWindow popupWindow;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_manage);
        ButterKnife.bind(this);
        mPresenter = new ClassManagePresenter(this);
        appInitPresenter = new AppInitPresenter(this);
        initView();
    }

    private void initView() {
        // The header's right image gets this activity as its click listener; onClick recognises it
        // by the id toolbar_right_img.
        mHeader.setRight(R.mipmap.header_more, this);
        cmListview.setOnItemClickListener(this);
        adapter = new ClassListAdapter(this, mList);
        // Only pull-down refresh is enabled, so the list loads all classes in one request.
        cmListview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        cmListview.setOnRefreshListener(this);
        cmListview.setAdapter(adapter);
        emptyListView.setVisibility(View.GONE);
        icAddClass.setOnClickListener(this);
        icCreateClass.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched in onResume, not onCreate, so it reloads when the user returns from
        // joining, creating or viewing a class.
        mPresenter.getClassList();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        mPresenter.getClassList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void start(final String url) {
        switch (url) {
            case "api/teacher/class/list":
                // The indicator is turned on only when a pull gesture has not already started it.
                if (!cmListview.isRefreshing()) {
                    cmListview.setRefreshing();
                }
                break;
        }
    }

    @Override
    public void success(final String url, Object t) {
        switch (url) {
            case "api/teacher/class/list":
                // The list is replaced, not appended to. Since mList is reassigned, later row
                // clicks and create bundles use the new list.
                mList = (ArrayList<ClassBean>) t;
                adapter.setList(mList);
                if (mList.isEmpty()) {
                    // The popup opens on every empty result, including the one loaded on each
                    // onResume.
                    showPopupWindow(findViewById(R.id.toolbar_right_img));
                    cmListview.setEmptyView(emptyListView);
                    emptyListView.setVisibility(View.VISIBLE);
                } else {
                    emptyListView.setVisibility(View.GONE);
                }
                cmListview.onRefreshComplete();
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        if (!isValidationFailure(e)) {
            // Errors for which isValidationFailure returns true are left alone; otherwise the
            // dialog closes and the indicator stops, while the old list stays shown.
            dismissDialog();
            cmListview.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of mList indexes: position 1 reads mList.get(0).
        String status = mList.get(position - 1).getJoinStatus();
        // equals is called on the literal, so a null status falls to the else branch and shows the
        // message.
        if ("1".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("classBean", mList.get(position - 1));
            openActivity(ClassDetailActivity.class, bundle);
        } else {
            hProgress.showInfoWithStatus("非正常状态，不可进入班级");
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons are matched by reference. The header image is checked by id in a
        // separate if, because no else links it to them.
        if (v == icAddClass) {
            openActivity(ClassJoinActivity.class, null);
        } else if (v == icCreateClass) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", mList);
            openActivity(ClassCreateActivity.class, bundle);
        }
        if (v.getId() == R.id.toolbar_right_img) {
            showPopupWindow(v);
        }
    }

    private void showPopupWindow(View parent) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pop_cls_list, null);
        LinearLayout join = (LinearLayout) view.findViewById(R.id.cl_item_join);
        LinearLayout create = (LinearLayout) view.findViewById(R.id.cl_item_create);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", mList);
                openActivity(ClassCreateActivity.class, bundle);
            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                openActivity(ClassJoinActivity.class, null);
            }
        });
        // The size given here is replaced at once by WRAP_CONTENT. The last argument makes the
        // popup focusable.
        popupWindow = new PopupWindow(view, 300, 300, true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set along with outside-touchable so that a touch outside the popup
        // closes it. Each call builds a new popup and replaces the field.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(parent);
    }
}
