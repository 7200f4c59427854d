/*
 * Loads one pre-lesson test by the resource id passed in the launch Intent and shows its questions
 * as swipeable pages, one DoPreLessTestFragment per question. onCreate asks PreLessPresenter for
 * the test, and the presenter reports back through start, success and error, keyed by request tag.
 * On success the question count is stored in count first, and then assignViews builds the fragment
 * list, the adapter and the header counter. The page listener keeps currentPosition in step with
 * the visible page, so the header always reads "current/total".
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.bean.PreTestBean;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.DoPreLessTestFragment;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class PLTestActivity extends BaseFragmentActivity implements PreLessContract.View {

    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.pl_viewPager)
    public ViewPager viewPager;
    public PreTestBean plTestBean;
    private PreLessPresenter mPresenter;

    /**
     * Number of questions from the last successful load; assignViews does nothing while it is 0,
     * and it also serves as the offscreen page limit and the total shown in the header.
     */
    private int count = 0;
    /**
     * Zero-based index of the selected page; the header shows it plus one.
     */
    private int currentPosition = 0;
    public static final String KEY_RES_ID = "resId";

    public List<CustomQuestionBean> questionLists = new ArrayList<>();
    public List<DoPreLessTestFragment> views = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest);
        questionLists.clear();
        ButterKnife.bind(this);
        mPresenter = new PreLessPresenter(this);

        // Without the resId extra no request is sent, so the pager stays empty and only the
        // message is shown.
        if (!getIntent().hasExtra(KEY_RES_ID)) {
            hProgress.showInfoWithStatus("数据传递错误");
        } else {
            String resId = getIntent().getStringExtra(KEY_RES_ID);
            mPresenter.preTest(resId);
        }

    }


    /**
     * Builds one fragment per question and passes each only its index under the key "postion", so
     * a reader of that argument must use the same spelling; the questions themselves are kept in
     * the public questionLists field, not in the bundle.
     */
    public void assignViews(List<CustomQuestionBean> questionLists) {
        // An empty question list leaves count at 0, so no adapter is attached and the header
        // counter is not set.
        if (count > 0) {
            views.clear();
            this.questionLists = questionLists;
            int position = 0;
            // position counts up from 0 with the loop, so fragment i always matches question i.
            for (CustomQuestionBean questionBean : questionLists) {
                DoPreLessTestFragment mainFragment = new DoPreLessTestFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("postion", position);
                mainFragment.setArguments(bundle);
                views.add(mainFragment);
                position++;
            }
            //加载试卷成功后跳转类型获取数据，并且展示
            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            viewPager.setCurrentItem(currentPosition);
            //设置的缓存页数小于该页左右之中的缓存页数的将不被显示
            viewPager.setOffscreenPageLimit(count);
            // For example, on the first page of a 10-question test the header reads "1/10".
            header.setRightText((currentPosition + 1) + "/" + count);
        }
    }

    /**
     * Returns the fragments already built in views instead of creating new ones, so the page count
     * is simply the size of that list.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting page index 2 of 10 sets the header to "3/10".
            currentPosition = position;
            header.setRightText((currentPosition + 1) + "/" + count);
        }

    }


    @Override
    public void start(String tag) {
        // The loading dialog is shown for every tag; success and error dismiss it.
        showProgress(R.string.sys_loading);
        switch (tag) {
            case "api/teacher/prepare/video/test":

                break;
        }
    }

    @Override
    public void success(String tag, Object object) {
        dismissDialog();
        switch (tag) {
            case "api/teacher/prepare/video/test":
                plTestBean = (PreTestBean) object;
                if (plTestBean != null) {
                    header.setTitle(plTestBean.getTestTitle());
                    if (plTestBean.getQuestionList() != null) {
                        List<CustomQuestionBean> t_questionLists = plTestBean.getQuestionList();//正式数据
                        // count has to be set before assignViews, because assignViews checks it
                        // and uses it for the page limit and the header total.
                        count = t_questionLists.size();
                        assignViews(t_questionLists);
                    }
                } else {
                    hProgress.showInfoWithStatus("没有找到测试题目");
                }

                break;
        }
    }

    @Override
    public void completed(String tag) {

    }


    @Override
    public void error(String tag, ApiException e) {
        // When isValidationFailure reports true, this method neither dismisses the dialog nor
        // shows the error message.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
            switch (tag) {
                case "pre/lesson/test":

                    break;
            }
        }
    }

}
