/*
 * Shows a pager of article detail pages for one category and opens it at the page whose id matches
 * a stored record. onCreate requests the record under "beautifulEssay". success() stores that
 * result in lastId and only then asks for the article tree with code "08". The second success()
 * saves the list and calls initView, which uses the first entry's children as pages, picks the
 * starting index from lastId, and attaches MyFragmentPagerAdapter. That adapter builds a
 * SubChnTextDetailFragment for each child. An empty child list still receives an adapter with zero
 * pages.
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
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubChnTextDetailFragment;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class SubChnTextFragmentActivity extends BaseFragmentActivity implements SubjectContract.View {
    @BindView(R.id.sub_chn_text_header)
    XHeader subChnTextHeader;
    @BindView(R.id.sub_chn_text_layout)
    RelativeLayout subChnTextLayout;
    @BindView(R.id.sub_chn_text_list)
    ViewPager viewPager;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;
    /**
     * Comes from the records response. While it is null, no id search is done.
     */
    public String lastId;
    /**
     * Overwritten by each article response rather than extended.
     */
    private List<AllArticleBean> allArticleBeanList=new ArrayList<>();
    private SubjectPresenter mPresenter;
    /**
     * Starting page. It is left unchanged (0 at first) when no child id equals lastId.
     */
    public int currentPosition = 0;
    /**
     * Holds the first entry. The adapter reads its children live, so it must be set before
     * setAdapter.
     */
    AllArticleBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_sub_chn_text);
        ButterKnife.bind(this);
        // The presenter answers through this activity's start, success and error methods.
        mPresenter=new SubjectPresenter(this);
        // Only the records request is sent here; the article request follows in success().
        mPresenter.getRecords("beautifulEssay");
    }
    /**
     * Pages are built when the first entry has children; otherwise, or for an empty list,
     * emptyRemind is shown.
     */
    private void initView() {

        if( allArticleBeanList!=null&&!allArticleBeanList.isEmpty()&&allArticleBeanList.get(0)!=null&&allArticleBeanList.get(0).getChildrens()!=null){
                emptyRemind.setVisibility(View.INVISIBLE);
            if (allArticleBeanList.get(0) != null) {
                bean = allArticleBeanList.get(0);
                if (lastId != null) {
                    // The loop does not break, so a later child with the same id overrides an
                    // earlier one. For example, ids [p, q, q] with lastId "q" give currentPosition
                    // 2.
                    for (int i = 0; i < bean.getChildrens().size(); i++) {
                        if (lastId.equals(bean.getChildrens().get(i).getId())) {
                            currentPosition = i;
                        }
                    }
                }
                if (bean != null) {
                    // Limit and margin are set only when children exist. A limit equal to the
                    // child count keeps every created page in memory.
                    if (!bean.getChildrens().isEmpty()) {
                        viewPager.setOffscreenPageLimit(bean.getChildrens().size());
                        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));
                    }
                }
            }
            if (viewPager != null) {
                // Removes views from any earlier adapter before the new one is set.
                viewPager.removeAllViews();
            }
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
            // This must come after setAdapter, because ViewPager ignores setCurrentItem while it
            // has no adapter or no pages.
            viewPager.setCurrentItem(currentPosition);

        }else {
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void start(String url) {
        // Every request shows the loading dialog; the switch adds no behaviour.
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/catlogarticle/allarticle":
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // Closed before dispatch, so the dialog goes away for every URL, matched or not.
        dismissDialog();
        switch (url) {
            case "api/teacher/catlogarticle/teacherUserRecords":
               // The cast requires a String payload, or it throws ClassCastException. Storing it
               // is followed by the article request.
               lastId= (String) t;
                mPresenter.getAllArticle("08");
                break;
            case "api/teacher/catlogarticle/allarticle":
                // This unchecked cast does not check element types; a non-List payload throws
                // ClassCastException.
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
        // If isValidationFailure returns true, the dialog and the empty notice are not touched
        // here.
        if(!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter that derives its page count and page contents from bean's children at each call.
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
            // FragmentPagerAdapter calls getItem only for positions with no existing fragment, so
            // a new instance is built each time it is called.
            SubChnTextDetailFragment subChnTextDetailFragment = new SubChnTextDetailFragment();
            Bundle bundle = new Bundle();
            // The child is handed over under the key "subChnText".
            bundle.putSerializable("subChnText",bean.getChildrens().get(position));
            subChnTextDetailFragment.setArguments(bundle);
            return subChnTextDetailFragment;

        }

        @Override
        public int getItemPosition(Object object) {
            // Yields the default POSITION_UNCHANGED, so notifyDataSetChanged keeps current pages.
            return super.getItemPosition(object);
        }
    }

}
