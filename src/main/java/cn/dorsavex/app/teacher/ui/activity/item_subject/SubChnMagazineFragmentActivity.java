/*
 * Shows a pager of article detail pages for one category and opens it on the page whose id matches
 * a stored record. onCreate requests the record under "periodical". The first success() keeps the
 * result as lastId and requests the article tree with code "10". The second success() stores the
 * list and calls initView, which takes the first entry's children as pages and looks up lastId
 * among them. MyFragmentPagerAdapter then creates a SubChnMagazineDetailFragment for each child.
 * Unlike a missing child list, an empty child list still gets an adapter, which reports zero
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
import cn.dorsavex.app.teacher.ui.fragment.item_subject.SubChnMagazineDetailFragment;
import cn.dorsavex.app.teacher.ui.presenter.SubjectPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

public class SubChnMagazineFragmentActivity extends BaseFragmentActivity implements SubjectContract.View {
    @BindView(R.id.sub_chn_magazine_header)
    XHeader subChnMagazineHeader;
    @BindView(R.id.sub_chn_magazine_layout)
    RelativeLayout subChnMagazineLayout;
    @BindView(R.id.sub_chn_magazine_list)
    ViewPager viewPager;
    @BindView(R.id.empty_remind)
    TextView emptyRemind;
    /**
     * Each article response replaces this list; it is never merged into it.
     */
    private List<AllArticleBean> allArticleBeanList=new ArrayList<>();
    private SubjectPresenter mPresenter;
    /**
     * Index of the page to open. It keeps its earlier value (0 at first) when no child matches
     * lastId.
     */
    public int currentPosition = 0;
    /**
     * Source of the pages. The inner adapter reads its children live, so it has to be assigned
     * before setAdapter.
     */
    AllArticleBean bean;
    /**
     * Filled by the records response. While it is null, the id search is skipped.
     */
    public String lastId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_sub_chn_magezine);

        ButterKnife.bind(this);
        // Responses come back through start, success and error on this activity.
        mPresenter=new SubjectPresenter(this);

        // The article request is sent only after this one succeeds, from success().
        mPresenter.getRecords("periodical");
    }
    /**
     * Pages are built when the first entry has children; otherwise, or for an empty list,
     * emptyRemind is shown.
     */
    private void initView() {

        if (allArticleBeanList!=null&&!allArticleBeanList.isEmpty()&&allArticleBeanList.get(0)!=null&&allArticleBeanList.get(0).getChildrens()!=null){
                // INVISIBLE hides the notice but keeps its layout space, unlike GONE.
                emptyRemind.setVisibility(View.INVISIBLE);
            if (allArticleBeanList.get(0) != null) {
                bean = allArticleBeanList.get(0);
                if (lastId != null) {
                    // The search does not stop at the first match, so the last child with an equal
                    // id decides. For example, ids [x, y, y] with lastId "y" set currentPosition
                    // to 2.
                    for (int i = 0; i < bean.getChildrens().size(); i++) {
                        if (lastId.equals(bean.getChildrens().get(i).getId())) {
                            currentPosition = i;
                        }
                    }
                }
                if (bean != null) {
                    // The limit and margin are applied only when there is at least one child. A
                    // limit equal to the child count keeps every created page alive.
                    if (!bean.getChildrens().isEmpty()) {
                        viewPager.setOffscreenPageLimit(bean.getChildrens().size());
                        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_among_width));
                    }
                }
            }
            if (viewPager != null) {
                // Drops views left by a previous adapter before attaching the new one.
                viewPager.removeAllViews();
            }
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
            // This must run after setAdapter, because ViewPager ignores setCurrentItem without an
            // adapter or with zero pages.
            viewPager.setCurrentItem(currentPosition);
        }else {
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void start(String url) {
        // The loading dialog appears for every request; the switch performs no extra work.
        showProgress(R.string.sys_loading);
        switch (url) {
            case "api/teacher/catlogarticle/allarticle":
                break;
        }
    }

    @Override
    public void success(String url, Object t) {
        // Dismissed first, so the dialog closes whichever URL arrives, including one that matches
        // no case.
        dismissDialog();
        switch (url) {
            case "api/teacher/catlogarticle/teacherUserRecords":
               // The payload must be a String, or the cast throws ClassCastException. Its arrival
               // starts the article request.
               lastId= (String) t;
                mPresenter.getAllArticle("10");
                break;
            case "api/teacher/catlogarticle/allarticle":
                // This unchecked cast verifies no element types; a non-List payload throws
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
        // When isValidationFailure is true, this method leaves the dialog and the empty notice
        // unchanged.
        if(!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
            emptyRemind.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pager adapter whose page count and page data are read from bean's children at each call.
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
            // FragmentPagerAdapter asks for a page only when no fragment exists for that position,
            // so each call builds a new instance.
            SubChnMagazineDetailFragment subChnMagazineDetailFragment = new SubChnMagazineDetailFragment();
            Bundle bundle = new Bundle();
            // The child is handed over under the key "subChnMagazine".
            bundle.putSerializable("subChnMagazine",bean.getChildrens().get(position));
            subChnMagazineDetailFragment.setArguments(bundle);
            return subChnMagazineDetailFragment;

        }

        @Override
        public int getItemPosition(Object object) {
            // The library default returns POSITION_UNCHANGED, so notifyDataSetChanged does not
            // replace existing pages.
            return super.getItemPosition(object);
        }
    }

}
