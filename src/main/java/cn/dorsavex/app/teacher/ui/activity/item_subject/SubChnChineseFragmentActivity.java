/*
 * Shows a pager of article detail pages for one subject category and opens it on the page whose id
 * matches a stored record. onCreate asks the presenter for the record under "chineseCivilization".
 * The first success() stores that result as lastId and then requests the article tree with code
 * "09". The second success() stores the list and calls initView, which takes the first entry,
 * finds the child whose id equals lastId, and attaches MyFragmentPagerAdapter to build one
 * SubChnChineseDetailFragment per child. The two requests run one after the other, so lastId is
 * already known when the position lookup happens.
 */
package cn.dorsavex.app.teacher.ui.activity.item_subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AllArticleBean;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubChnChineseDetailFragment;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class SubChnChineseFragmentActivity extends BaseFragmentActivity implements SubjectContract.View {
    @BindView(R.id.sub_chn_chinese_header)
    XHeader subChnChineseHeader;
    @BindView(R.id.sub_chn_chinese_layout)
    RelativeLayout subChnChineseLayout;
    @BindView(R.id.sub_chn_chinese_list)
    ViewPager viewPager;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;
    /**
     * Set from the records response. While it is null, the lookup is skipped and the pager opens
     * at currentPosition's existing value.
     */
    public String lastId;
    /**
     * Each article response replaces this list; it is never appended to.
     */
    private List<AllArticleBean> allArticleBeanList=new ArrayList<>();
    private SubjectPresenter mPresenter;
    /**
     * Index of the page to open. It keeps its previous value (0 at first) when no child id equals
     * lastId.
     */
    public int currentPosition = 0;
    /**
     * Entry whose children become the pages. The adapter reads it on every call, so it must be set
     * before the adapter is attached.
     */
    AllArticleBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_sub_chn_chinese);
        ButterKnife.bind(this);
        // The presenter reports back through this view's start, success and error methods.
        mPresenter=new SubjectPresenter(this);

        // Only the records request starts here; the article request is sent from success() once
        // this one answers.
        mPresenter.getRecords("chineseCivilization");

    }
    /**
     * Builds pages from the first entry only. If that entry or its children are null, nothing
     * changes here: no adapter is set and emptyRemind keeps its state.
     */
    private void initView() {

        if (allArticleBeanList!=null&&!allArticleBeanList.isEmpty()){
            if (allArticleBeanList.get(0)!=null&&allArticleBeanList.get(0).getChildrens()!=null){
                emptyRemind.setVisibility(View.INVISIBLE);
                bean=allArticleBeanList.get(0);
                if (lastId!=null){
                    // The loop has no break, so if several children share lastId the last one
                    // wins. For example, ids [a, b, b] with lastId "b" give currentPosition 2.
                    for (int i = 0; i < bean.getChildrens().size(); i++) {
                        if (lastId.equals(bean.getChildrens().get(i).getId())) {
                            currentPosition=i;
                        }
                    }
                }
                // A limit equal to the child count keeps every page's fragment alive once created,
                // instead of destroying pages that go off-screen.
                viewPager.setOffscreenPageLimit(bean.getChildrens().size());
                viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));

                if (viewPager != null) {
                    // Clears child views left from an earlier adapter before the new one is
                    // attached.
                    viewPager.removeAllViews();
                }
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
                // This call must follow setAdapter, because ViewPager ignores setCurrentItem while
                // it has no adapter or zero pages.
                viewPager.setCurrentItem(currentPosition);
            }

        }else {
            emptyRemind.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void start(String url) {
        // Every request shows the loading dialog; the switch adds nothing for any URL.
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/catlogarticle/allarticle":
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // The dialog is dismissed before the URL is checked, so it closes for both responses and
        // for any URL neither case matches.
        dismissDialog();
        switch (url) {
            case "api/teacher/catlogarticle/teacherUserRecords":
                // The cast expects a String payload and throws ClassCastException otherwise.
                // Receiving this value is what triggers the article request.
                lastId= (String) t;
                mPresenter.getAllArticle("09");
                break;
            case "api/teacher/catlogarticle/allarticle":
                // This is an unchecked cast: element types are not verified here, and a payload
                // that is not a List throws ClassCastException.
                allArticleBeanList= (List<AllArticleBean>) t;
                initView();
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, none of these steps runs, so the dialog and the
        // empty notice are left as they are.
        if(!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Supplies pages to viewPager, taking the count and contents from bean's children as they are
     * at each call.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bean.getChildrens().size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so a fresh instance is built just for missing pages.
            SubChnChineseDetailFragment subChnChineseDetailFragment = new SubChnChineseDetailFragment();
            Bundle bundle = new Bundle();
            // Each child reaches its fragment under the key "subChnChinese".
            bundle.putSerializable("subChnChinese",bean.getChildrens().get(position));
            subChnChineseDetailFragment.setArguments(bundle);
            return subChnChineseDetailFragment;

        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the library default, POSITION_UNCHANGED, so notifyDataSetChanged keeps
            // existing pages rather than rebuilding them.
            return super.getItemPosition(object);
        }
    }

}
