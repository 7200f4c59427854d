/*
 * Loads one teacher's last-read record and then the math article tree, and shows the first entry's
 * children as swipeable detail pages. onCreateViewLazy asks the presenter for records, and success
 * sends the article request for code "07" only after lastId is stored. The article result is kept
 * in allArticleBeanList and handed to initView. initView sets the shared bean field, picks the
 * page whose child id matches lastId, and attaches a new adapter that reads that bean. Errors
 * other than validation failures show a message and the empty hint.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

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
import cn.dorsavex.app.teacher.ui.base.BaseLazyFragment;
import cn.dorsavex.app.teacher.ui.contract.SubjectContract;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 数学
 */

public class SubjectMathFragment extends BaseLazyFragment implements SubjectContract.View {
    @BindView(R.id.subMath_header)
    XHeader subMathHeader;
    @BindView(R.id.vp_show_industry_list)
    ViewPager viewPager;
    @BindView(R.id.awq_rl_vpc)
    RelativeLayout awqRlVpc;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;
    private SubjectPresenter mPresenter;
    /**
     * Replaced as a whole by each article response; only its first entry is used.
     */
    private List<AllArticleBean> allArticleBeanList = new ArrayList<>();
    /**
     * First entry of the latest usable list; the adapter's count and pages depend on it, so it has
     * to be assigned before an adapter is set.
     */
    AllArticleBean bean;
    /**
     * Id from the records call that chooses the starting page; when it is null, currentPosition is
     * not touched.
     */
    public String lastId;
    /**
     * Page shown after each rebuild; it keeps its old value when no child id matches.
     */
    public int currentPosition = 0;
    public SubjectMathFragment() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sub_math);
        ButterKnife.bind(this, getContentView());
        mPresenter = new SubjectPresenter(this);
        // The records request goes first; the article request is sent from success once this
        // result is in, so the pages are built with lastId known.
        mPresenter.getRecords("promote");
    }
    private void initView() {
        // A null or empty list, or a first entry without children, only shows the empty hint. The
        // pager and bean are left as they were.
        if (allArticleBeanList == null || allArticleBeanList.isEmpty() || allArticleBeanList.get(0) == null || allArticleBeanList.get(0).getChildrens() == null) {
            emptyRemind.setVisibility(View.VISIBLE);
        } else {
            emptyRemind.setVisibility(View.INVISIBLE);
            if (allArticleBeanList.get(0) != null) {
                bean = allArticleBeanList.get(0);
                if (lastId != null) {
                    // The scan runs to the end, so a later duplicate id overrides an earlier one;
                    // for ids x, y, x and lastId x the position becomes 2.
                    for (int i = 0; i < bean.getChildrens().size(); i++) {
                        if (lastId.equals(bean.getChildrens().get(i).getId())) {
                            currentPosition = i;
                        }
                    }
                }
                if (bean != null && !bean.getChildrens().isEmpty()) {
                    // Using the child count as the off-screen limit keeps all pages alive; with 3
                    // children the limit is 3.
                    viewPager.setOffscreenPageLimit(bean.getChildrens().size());
                    viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));
                }
            }
            if (viewPager != null) {
                viewPager.removeAllViews();
            }
            // A fresh adapter on each load makes the pager rebuild its pages from the current
            // bean.
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager()));
            viewPager.setCurrentItem(currentPosition);

        }
    }
    /**
     * Reads the enclosing bean field at call time, so a later load changes what the pager sees.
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
            // so each page's arguments are set when that page is first made.
            SubMathDetailFragment subMathDetailFragment = new SubMathDetailFragment();
            Bundle bundle = new Bundle();
            // Each page gets its child item under "subjectMath".
            bundle.putSerializable("subjectMath", bean.getChildrens().get(position));
            subMathDetailFragment.setArguments(bundle);
            return subMathDetailFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void start(String url) {
        // Only the article request shows the header progress bar; the records request shows none.
        switch (url) {
            case "api/teacher/catlogarticle/allarticle":
                subMathHeader.showProgressBar();
                break;
        }
    }

    @Override
    public void success(String url, Object o) {
        // dismissDialog runs for every successful result before the url is checked.
        dismissDialog();
        switch (url) {
            case "api/teacher/catlogarticle/teacherUserRecords":
                // The records result is cast to String and immediately triggers the article
                // request.
                lastId = (String) o;
                mPresenter.getAllArticle("07");
                break;
            case "api/teacher/catlogarticle/allarticle":
                subMathHeader.hideProgressBar();
                // The result is cast to a list of AllArticleBean; initView then shows either the
                // empty hint or the pages.
                allArticleBeanList = (List<AllArticleBean>) o;
                initView();
                break;
        }
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // Nothing here runs when isValidationFailure returns true; any other error hides progress,
        // shows the message and the empty hint, and leaves existing pages in place.
        if (!isValidationFailure(e)) {
            dismissDialog();
            subMathHeader.hideProgressBar();
            hProgress.showErrorWithStatus(e.getMessage());
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }
}
