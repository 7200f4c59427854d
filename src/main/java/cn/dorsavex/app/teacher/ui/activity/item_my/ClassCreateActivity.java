/*
 * Shows one page of classes per school grade, after checking that the teacher has a school.
 * onCreate loads the teacher's base info from the local store, fetching it if absent, and starts
 * the school check. onResume fetches the grade list. That reply builds one ClassesFragment per
 * grade, wires the tab indicator to the pager and asks for the current grade to choose the opening
 * page. A failed school check disables paging until a school is picked. The pick is saved to the
 * server and then to the local store.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.bean.GradeBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.greendao.TeacherDaoHelper;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.app.teacher.ui.contract.ClassManageContract;
import cn.dorsavex.app.teacher.ui.fragment.item_my.ClassesFragment;
import cn.dorsavex.app.teacher.ui.presenter.AccountPresenter;
import cn.dorsavex.app.teacher.ui.presenter.ClassManagePresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.dorsavex.hlview.widget.XHeader;
import cn.dorsavex.hlview.widget.XItem;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 建班页面
 */
public class ClassCreateActivity extends BaseFragmentActivity implements ClassManageContract.View, AccountContract.View {

    @BindView(R.id.cc_header) XHeader header;
    @BindView(R.id.cc_school) XItem ccSchool;
    @BindView(R.id.cc_indicator) FixedIndicatorView indicator;
    @BindView(R.id.cc_viewPager) ViewPager viewPager;

    /**
     * Both lists are filled in the same order, so index n of each refers to the same grade and
     * page.
     */
    List<GradeBean> gradeLists = new ArrayList<>();
    List<ClassesFragment> classesFragments = new ArrayList<>();

    public static final String KEY_LIST = "list";

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private ClassManagePresenter mPresenter;
    private AccountPresenter accountPresenter;
    /**
     * Stays empty unless the launching intent carries a Parcelable list under KEY_LIST.
     */
    public ArrayList<ClassBean> createdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_create);
        ButterKnife.bind(this);
        mPresenter = new ClassManagePresenter(this);
        accountPresenter = new AccountPresenter(this);
        if (getIntent().hasExtra(KEY_LIST)) {
            createdList = getIntent().getParcelableArrayListExtra(KEY_LIST);
        }
        // Base info is read from the local store first; only on a miss is it fetched, and that
        // reply inserts it into the store.
        teacherBaseInfo = TeacherDaoHelper.getInstance().findBaseInfo();

        if (teacherBaseInfo == null) {
            accountPresenter.getBaseInfo();
        }

        mPresenter.checkSchool();
    }

    /**
     * Runs after each non-empty grade reply. Every run builds a new IndicatorViewPager and adapter
     * and adds one more page change listener to the pager.
     */
    public void assignViews() {
        float unSelectSize = 14;
        // Selected tab text is a fifth larger: 14 × 1.2 = 16.8.
        float selectSize = unSelectSize * 1.2f;

        int selectColor = ContextCompat.getColor(this, R.color.font_green);
        int unSelectColor = ContextCompat.getColor(this, R.color.font_lightblack);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(this);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e("ClassCreate", "onPageScrolled:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("ClassCreate", "onPageSelected:" + position);
                // A set static ClassesFragment.isSlected flag makes a page change show the
                // cross-grade warning. The flag is then cleared and resetData is called on the
                // newly shown fragment.
                if (ClassesFragment.isSlected) {
                    hProgress.showInfoWithStatus("不可跨年级建班");
                }

                ClassesFragment.isSlected = false;
                classesFragments.get(position).resetData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    LogUtils.e("ClassCreate", "onPageScrollStateChanged:" + "拖拽中");
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    LogUtils.e("ClassCreate", "onPageScrollStateChanged:" + "自动沉降");
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    LogUtils.e("ClassCreate", "onPageScrollStateChanged:" + "空闲状态");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Grades are fetched on every resume, including the return from the school chooser, so the
        // fragments are rebuilt each time the reply arrives.
        mPresenter.getGrade();
    }

    @Override
    public void start(String url) {
        // The header bar shows for every request; only the school check adds the loading dialog.
        header.showProgressBar();
        switch (url) {
            case "api/teacher/class/check/school":
                showProgress(R.string.sys_loading);
                break;

            case "api/teacher/center/baseinfo/save":
                break;
            default:
                break;
        }
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        header.hideProgressBar();
        switch (url) {
            case "api/common/grade":
                gradeLists = (List<GradeBean>) data;
                if (gradeLists != null && !gradeLists.isEmpty()) {
                    classesFragments.clear();
                    for (GradeBean bean : gradeLists) {
                        ClassesFragment classesFragment = new ClassesFragment();
                        classesFragments.add(classesFragment);
                    }
                    assignViews();

                    // The current grade is requested only after the pages exist, so setCurrentItem
                    // below has pages to move to.
                    mPresenter.currentGrade();
                }
                break;
            case "api/teacher/class/check/school":
                ccSchool.setVisibility(View.GONE);
                viewPager.setEnabled(true);
                break;
            case "api/teacher/center/baseinfo":
                teacherBaseInfo = (TeacherBaseInfo) data;
                TeacherDaoHelper.getInstance().insertBaseInfo(teacherBaseInfo);
                break;
            case "api/teacher/center/baseinfo/save":
                // Stores the bean already in the field, which onActivityResult set before sending
                // the save.
                TeacherDaoHelper.getInstance().updateBaseInfo(teacherBaseInfo);
                break;

            case "api/teacher/class/current/grade":
                String currentGrade = (String) data;
                if (currentGrade != null && !currentGrade.isEmpty()) {
                    // position counts grades until one's value equals the reply. With grades [A,
                    // B, C] and a reply matching B, position is 1; with no match it ends at 3, the
                    // list size.
                    int position = 0;
                    for (GradeBean gradeBean : gradeLists) {
                        if (currentGrade.equals(gradeBean.value)) {
                            break;

                        }
                        position++;
                    }
                    viewPager.setCurrentItem(position);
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
        header.hideProgressBar();
        // The header bar is hidden before the validation check, so an early return still hides it;
        // errors for URLs other than the two below show nothing.
        if (isValidationFailure(e)) {
            return;
        }
        switch (url) {
            case "api/common/grade":
                hProgress.showErrorWithStatus(e.getMessage());
                break;
            case "api/teacher/class/check/school":
                hProgress.showInfoWithStatus(e.getMessage());
                // After a failed check the row reads "未选择" and paging is off; a later successful
                // check turns paging back on.
                ccSchool.setItemText("未选择");
                viewPager.setEnabled(false);
                break;
        }
    }

    /**
     * Opens the school chooser with the current bean, which is still null if the base-info fetch
     * has not replied yet.
     */
    @OnClick(R.id.cc_school) public void onClick() {
        Intent intent = new Intent(this, ChooseSchoolActivity.class);
        intent.putExtra("bean", teacherBaseInfo);
        startActivityForResult(intent, PersonalInfoActivity.SCHOOL_REQUEST_CODE);
    }

    TeacherBaseInfo teacherBaseInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the school request is handled; its intent must carry the updated
        // bean under "bean".
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PersonalInfoActivity.SCHOOL_REQUEST_CODE:
                    teacherBaseInfo = (TeacherBaseInfo) data.getSerializableExtra("bean");
                    ccSchool.setItemText(teacherBaseInfo.getSchoolName());
                    // The local field and row text change first; the save's success branch then
                    // writes that same bean to the local store.
                    accountPresenter.saveBaseInfo(teacherBaseInfo);
                    break;
                default:
                    break;
            }
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Reads gradeLists live, so the page count follows whatever list the last grade reply
            // stored.
            return gradeLists.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view is inflated only when none is recycled, and its root is used directly as
            // a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.view_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(gradeLists.get(position).label);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Bundle bundle = new Bundle();
            // Each call wraps the grade at this position in a new Bundle and sets it as the
            // arguments of the prebuilt fragment with the same index.
            bundle.putSerializable("gradeBean", gradeLists.get(position));
            classesFragments.get(position).setArguments(bundle);
            return classesFragments.get(position);
        }
    }
}
