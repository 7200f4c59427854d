/*
 * Shows the analysis of a finished test as one swipeable page per question, with a scrolling tab
 * strip above. onCreate reads the serialized test and the start position from the intent, sets the
 * title and, when a question list is present, calls assignViews to build the pager. MyAdapter
 * numbers each tab and marks it right or wrong by comparing the question's answer with the user's
 * answer, and it creates one PrLBaseAnalysisFragment per page, fed through arguments.
 * OnTransitionBcTopListener scales each tab's text between two sizes as the tab is selected and
 * shows its arrow only at full selection.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.bean.VideoBaseQuesition;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.PrLBaseAnalysisFragment;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PLBaseAnalysisActivity extends BaseFragmentActivity implements PreLessContract.View {

    public static final String KEY_BEAN = "bean";
    public static final String KEY_POSITION = "positon";


    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.pa_viewPager)
    ViewPager viewPager;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;

    private LayoutInflater inflate;
    public VideoBaseQuesition plTestBean;
    public List<CustomQuestionBean> questionLists = new ArrayList<>();
    /**
     * Number of pages; assignViews sets it from questionLists and MyAdapter.getCount returns it.
     */
    private int count = 0;

    private PreLessPresenter mPresenter;
    /**
     * Static, so every instance of this activity shares it; each onCreate overwrites it with the
     * intent's position, which defaults to 0.
     */
    public static int curentPostion = 0;

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest_analysis);
        ButterKnife.bind(this);
        // finish() does not stop onCreate, but the else branch is skipped, so no views are built
        // when the extra is missing.
        if (!getIntent().hasExtra(KEY_BEAN)){
            hProgress.showInfoWithStatus("数据传递异常");
            finish();
        }else {
            plTestBean = (VideoBaseQuesition) getIntent().getSerializableExtra(KEY_BEAN);
            curentPostion = getIntent().getIntExtra(KEY_POSITION, 0);
            mPresenter = new PreLessPresenter(this);
            // A null test shows a message, while a test with a null question list leaves the pager
            // without an adapter and shows nothing.
            if (plTestBean!=null) {
                header.setTitle(plTestBean.getTestTitle());
                if (plTestBean.getQuestionList() != null) {
                    questionLists = plTestBean.getQuestionList();
                    assignViews();
                }
            }else {
                hProgress.showInfoWithStatus("没有找到测试题目");
            }
        }
    }

    public void assignViews() {
        count = questionLists.size();
        // Tabs grow from 16sp when unselected to 20sp when selected.
        scrollIndicatorView

                .setOnTransitionListener(new OnTransitionBcTopListener()

                        .setSize(20, 16));
        // A limit equal to the page count keeps every question fragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(count);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Passing false jumps straight to the start page without a scroll animation.
        indicatorViewPager.setCurrentItem(curentPostion, false);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.anim_tab_item, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_tv);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.tab_img);
            // Tab labels count from 1, while positions count from 0.
            textView.setText((position + 1) + "");

            CustomQuestionBean classBean = questionLists.get(position);
            // A null answer counts as wrong; otherwise answer and user answer must be equal by
            // equals, so a null user answer is also wrong.
            if (classBean.getAnswer() != null && classBean.getAnswer().equals(classBean.getUserAnswer())) {
                imageView.setImageResource(R.mipmap.pl_report_wright);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.h_main));
            } else {
                imageView.setImageResource(R.mipmap.pl_report_wrong);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_red));
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PrLBaseAnalysisFragment mainFragment = new PrLBaseAnalysisFragment();
            Bundle bundle = new Bundle();
            // Each page gets its own question and index as fragment arguments under the keys
            // "testBean" and "postion".
            bundle.putSerializable("testBean", questionLists.get(position));
            bundle.putInt("postion", position);
            mainFragment.setArguments(bundle);
            return mainFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt rather than kept.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void start(String url) {

    }

    @Override
    public void success(String url, Object t) {

    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {

    }

    /**
     * Interpolates tab text size from unSelectSize at selectPercent 0 to selectSize at 1; with
     * setSize(20, 16) the range is 4, so half-selected text is 16 + 4 × 0.5 = 18sp.
     */
    public class OnTransitionBcTopListener implements Indicator.OnTransitionListener {
        private float selectSize = -1; //选中的字体大小
        private float unSelectSize = -1; //未选中的字体大小
        private float dFontFize = -1; // 字体变换范围大小
        private boolean isPxSize = false; // 字体单位，false  sp,true px

        /**
         * Sets both sizes in sp and precomputes their difference, returning this so the call
         * chains into setOnTransitionListener.
         */
        public final OnTransitionBcTopListener setSize(float selectSize, float unselectSize) {
            isPxSize = false;
            this.selectSize = selectSize;
            this.unSelectSize = unselectSize;
            dFontFize = this.selectSize - this.unSelectSize;
            return this;
        }

        @Override
        public void onTransition(View view, int position, float selectPercent) {
            TextView textView = (TextView) view.findViewById(R.id.tab_tv);
            ImageView imageView = (ImageView) view.findViewById(R.id.tab_arrow);
            // The arrow shows only at exactly full selection, so it stays hidden while a swipe is
            // in progress.
            if (selectPercent==1){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
            // Until setSize runs, both sizes are -1 and the text size is left unchanged.
            if (unSelectSize > 0 && selectSize > 0) {
                if (isPxSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + (dFontFize * selectPercent));
                } else {
                    textView.setTextSize(unSelectSize + (dFontFize * selectPercent));
                }
            }
        }
    }
}
