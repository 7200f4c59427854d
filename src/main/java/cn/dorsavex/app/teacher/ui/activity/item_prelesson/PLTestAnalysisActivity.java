/*
 * Shows the answer analysis of a test that is passed in the Intent as a Serializable PreTestBean,
 * together with the index of the question to open first. A ScrollIndicatorView tab strip is joined
 * to the ViewPager through IndicatorViewPager. Each tab shows the question number and a right or
 * wrong mark, found by comparing the correct answer with the user's answer. Each page is a new
 * PrLTestAnalysisFragment that carries its question. assignViews must fill count and inflate
 * before the adapter is attached, because the adapter reads both. The contract callbacks have
 * empty bodies, so results from the presenter do not change this screen.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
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
import cn.dorsavex.app.teacher.bean.PreTestBean;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.PrLTestAnalysisFragment;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PLTestAnalysisActivity extends BaseFragmentActivity implements PreLessContract.View{

    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.pa_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    public PreTestBean plTestBean;
    private PreLessPresenter mPresenter;

    public static final String KEY_BEAN = "bean";
    /**
     * Set in assignViews before the adapter is attached; getViewForTab uses it to inflate the tab
     * views.
     */
    private LayoutInflater inflate;

    public List<CustomQuestionBean> questionLists = new ArrayList<>();

    /**
     * Question count that MyAdapter.getCount returns; assignViews sets it from questionLists.
     */
    private int count=0;
    public static final String KEY_POSITION = "positon";
    /**
     * Static, so the value is shared by all instances; each onCreate overwrites it from the
     * Intent, and it defaults to 0 when the position extra is absent.
     */
    public static int curentPostion=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pltest_analysis);
        ButterKnife.bind(this);

        // Without the bean extra the activity shows a message and closes; the position and
        // presenter are then never set.
        if (!getIntent().hasExtra(KEY_BEAN)) {
            hProgress.showInfoWithStatus("数据传递异常");
            finish();
        }else{
            plTestBean= (PreTestBean) getIntent().getSerializableExtra(KEY_BEAN);
            curentPostion=getIntent().getIntExtra(KEY_POSITION,0);
            mPresenter = new PreLessPresenter(this);

            if (plTestBean!=null){
                header.setTitle(plTestBean.getTestTitle());
                if (plTestBean.getQuestionList()!=null){
                    questionLists=plTestBean.getQuestionList();
                    assignViews();
                }
            }else{
                hProgress.showInfoWithStatus("没有找到测试题目");
            }
        }
    }


    /**
     * The order of steps matters: count is set first because MyAdapter.getCount returns it, and
     * inflate is set before setAdapter because building the tab views needs it.
     */
    public void assignViews(){
        count=questionLists.size();
        // Selected tabs use text size 20 and unselected tabs 16; the listener scales between them
        // during a swipe.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionBcTopListener().setSize(20,16));
        // A limit equal to the question count keeps every analysis page alive rather than
        // rebuilding it on each swipe.
        viewPager.setOffscreenPageLimit(count);
        indicatorViewPager=new IndicatorViewPager(scrollIndicatorView,viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Passing false jumps straight to the chosen question without a scroll animation.
        indicatorViewPager.setCurrentItem(curentPostion,false);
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
            // A recycled tab view is reused, and only its text, colour and icon are reset below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.anim_tab_item, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_tv);
            ImageView imageView=(ImageView) convertView.findViewById(R.id.tab_img);
            textView.setText(""+(position+1));
            //设置是否已经做对题目
            CustomQuestionBean classBean=questionLists.get(position);
            // A question counts as right only if its answer is non-null and equals the user's
            // answer. For example, answer "A" with user answer "A" gives the right icon and the
            // main colour, while a null answer or a different user answer gives the wrong icon and
            // red text.
            if (classBean.getAnswer() != null && classBean.getAnswer().equals(classBean.getUserAnswer())){
                imageView.setImageResource(R.mipmap.pl_report_wright);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.h_main));
            }else{
                //选题错误
                imageView.setImageResource(R.mipmap.pl_report_wrong);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.font_red));
            }
            return convertView ;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is made on every call, carrying its question serialised under
            // "testBean" and its index under "postion".
            PrLTestAnalysisFragment mainFragment =new PrLTestAnalysisFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("testBean",questionLists.get(position));
            bundle.putInt("postion",position);
            mainFragment.setArguments(bundle);

            return mainFragment;
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed when the data
         * set changes, so the pages are rebuilt rather than reused.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    public class OnTransitionBcTopListener implements Indicator.OnTransitionListener {
        /**
         * A value of -1 means no size has been set yet; text sizes are left alone until setSize
         * gives positive values.
         */
        private float selectSize = -1;
        private float unSelectSize = -1;
        private float dFontFize = -1;
        private boolean isPxSize = false;   //是否Px大小

        //设置选中和未选中的字体大小
        public final OnTransitionBcTopListener setSize(float selectSize, float unSelectSize) {
            this.isPxSize = false;
            this.selectSize = selectSize;
            this.unSelectSize = unSelectSize;
            // With setSize(20,16) the difference is 4.
            this.dFontFize = selectSize - unSelectSize;
            return this;
        }

        @Override
        public void onTransition(View view, int position, float selectPercent) {
            TextView textView = (TextView) view.findViewById(R.id.tab_tv);
            ImageView imageView = (ImageView) view.findViewById(R.id.tab_arrow);
            // The arrow shows only when a tab is fully selected (selectPercent exactly 1) and is
            // hidden throughout a swipe.
            if (selectPercent == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The size is interpolated between the two values; at selectPercent 0.5 with sizes 20
            // and 16 the result is 16 + 4 × 0.5 = 18.
            if (unSelectSize > 0 && selectSize > 0) {
                // setSize always sets isPxSize to false, so the sizes go through
                // setTextSize(float), which treats them as scaled pixels (sp).
                if (isPxSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + dFontFize * selectPercent);
                } else {
                    textView.setTextSize(unSelectSize + dFontFize * selectPercent);
                }
            }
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

}
