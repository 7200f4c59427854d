/*
 * Shows one video and its base questions to a teacher. onCreate reads the VideoBean, binds the
 * views, starts playback and sends two requests: a view-count report and a base-question fetch.
 * The presenters report back through start, success and error, and success chooses its work by the
 * endpoint path it is given. videoBean is the shared state: the like and unlike replies change its
 * islike and likeNum in place, and showLike redraws from it. The question pages read the public
 * viewPager and baseQuestionList fields. assignViewPager must run before assignViewPagerWithResult
 * can be reached.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CustomQuestionBean;
import cn.dorsavex.app.teacher.bean.VideoBaseQuesition;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.ui.activity.custom.ShareActivity;
import cn.dorsavex.app.teacher.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.teacher.ui.contract.AppInitContract;
import cn.dorsavex.app.teacher.ui.contract.PreLessContract;
import cn.dorsavex.app.teacher.ui.fragment.item_prelesson.DoPreLessBaseFragment;
import cn.dorsavex.app.teacher.ui.presenter.AppInitPresenter;
import cn.dorsavex.app.teacher.ui.presenter.PreLessPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlview.widget.XHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页. Plays the VideoBean passed under KEY_VIDEO from the address the server gives in
 * playCode, shows its play and like counts, and offers like/unlike, share, the video's test and
 * recommending it to classes. The video's base questions, when the server has any, are paged below
 * the player (DoPreLessBaseFragment); submitting them opens PLBaseAnalysisActivity. Callers start
 * MediaPlayActivity, which is this screen.
 */
public class PLVideoActivity extends BaseFragmentActivity implements PreLessContract.View, AppInitContract.View {

    /**
     * The extra must hold a Parcelable VideoBean, because onCreate reads it with
     * getParcelableExtra.
     */
    public static final String KEY_VIDEO = "videoBean";
    /**
     * islike value of a video the teacher has liked.
     */
    public static final String LIKE_YES = "yes";
    /**
     * Written after an unlike succeeds. showLike and onClick treat any islike other than LIKE_YES,
     * null included, as not liked.
     */
    public static final String LIKE_NO = "no";

    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.v_count)
    TextView vCount;
    @BindView(R.id.v_view_count)
    RelativeLayout vViewCount;
    /**
     * Shows the like count and colour. Taps are taken by its parent, v_view_giveup, not by this
     * text.
     */
    @BindView(R.id.v_giveup)
    TextView vGiveup;
    @BindView(R.id.v_view_giveup)
    RelativeLayout vViewGiveup;
    @BindView(R.id.v_share)
    TextView vShare;
    @BindView(R.id.v_view_share)
    RelativeLayout vViewShare;
    @BindView(R.id.v_do_test)
    Button vDoTest;
    @BindView(R.id.v_recomend)
    Button vRecomend;
    @BindView(R.id.video_bottom)
    LinearLayout rlBelow;

    /**
     * The base-question pager and its questions; DoPreLessBaseFragment reads and answers them.
     */
    public ViewPager viewPager;
    /**
     * Starts empty so the pager count is 0 before any reply arrives. success swaps in a new list
     * object, so readers must read this field each time instead of keeping the old list.
     */
    public List<CustomQuestionBean> baseQuestionList = new ArrayList<>();

    private VideoView videoView;
    /**
     * Read from the intent and then changed in place by the like and unlike replies, so the counts
     * on screen follow the teacher's own taps without a refetch.
     */
    private VideoBean videoBean;
    /**
     * The whole base-question reply. It is kept so the analysis screen can be given all of it at
     * once.
     */
    private VideoBaseQuesition baseQuesition;
    private PreLessPresenter mPresenter;
    private AppInitPresenter appInitPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plvideo);
        // Has to follow setContentView, because binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        viewPager = (ViewPager) findViewById(R.id.video_base_pager);
        videoView = (VideoView) findViewById(R.id.video_view);
        mPresenter = new PreLessPresenter(this);
        appInitPresenter = new AppInitPresenter(this);
        // When the extra is missing, only a notice is shown. The screen stays open with no
        // playback and no request sent.
        if (!getIntent().hasExtra(KEY_VIDEO)) {
            hProgress.showInfoWithStatus(getString(R.string.sys_intent_data_error));
        } else {
            videoBean = getIntent().getParcelableExtra(KEY_VIDEO);
            initView();
            // Reports a view each time onCreate runs past the check above. No reply is handled for
            // it in success.
            appInitPresenter.addViewCount(videoBean.getResId());
            // Its reply comes back to success under "api/teacher/prepare/video/base".
            mPresenter.videoBase(videoBean.getResId());
        }
    }

    private void initView() {
        videoTitle.setText(videoBean.getFileName());
        // The play count is formatted into R.string.video_count.
        vCount.setText(getString(R.string.video_count, videoBean.getQueryNum()));
        showLike();
        String url = videoBean.getPlayCode();
        // If playCode is null or empty, the player is left idle with no controller, while the
        // title and counts are still shown.
        if (url != null && !url.isEmpty()) {
            // Gives the player its play, pause and seek controls before the URI is set and
            // playback starts.
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    private void showLike() {
        vGiveup.setText(getString(R.string.video_like, videoBean.getLikeNum()));
        // For example, islike "yes" gives the h_main colour, and "no" or null gives h_font_small.
        vGiveup.setTextColor(ContextCompat.getColor(this, LIKE_YES.equals(videoBean.getIslike()) ? R.color.h_main : R.color.h_font_small));
    }

    @OnClick({R.id.v_view_giveup, R.id.v_view_share, R.id.v_do_test, R.id.v_recomend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_view_giveup:
                // Which request is sent depends on the bean's current state. The bean changes only
                // when the reply reaches success, not here.
                if (LIKE_YES.equals(videoBean.getIslike())) {
                    mPresenter.nolike(videoBean.getResId());
                } else {
                    mPresenter.like(videoBean.getResId());
                }
                break;
            case R.id.v_view_share:
                // Asks the server for the address to share. ShareActivity is opened from success
                // once that address arrives.
                appInitPresenter.share(videoBean.getResId());
                break;
            case R.id.v_do_test:
                // The test screen is given only the resource id.
                Bundle bundle_test = new Bundle();
                bundle_test.putString(PLTestActivity.KEY_RES_ID, videoBean.getResId());
                openActivity(PLTestActivity.class, bundle_test);
                break;
            case R.id.v_recomend:
                Bundle bundle_recommend = new Bundle();
                bundle_recommend.putString(Recommend2ClsActivity.KEY_RECOMMEND_ID, videoBean.getResId());
                // Tells Recommend2ClsActivity that the id it receives belongs to a video.
                bundle_recommend.putString(Recommend2ClsActivity.KEY_RECOMMEND_TYPE, Recommend2ClsActivity.KEY_TYPE_VIDEO);
                openActivity(Recommend2ClsActivity.class, bundle_recommend);
                break;
        }
    }

    /**
     * One page per base question, each given only its index under "postion".
     */
    private void assignViewPager() {
        // A new adapter is made on every call. Pages are created on demand, and their number is
        // the size of baseQuestionList at the time it is asked.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment is given only its index. It finds its question in this activity's
                // baseQuestionList at that index.
                DoPreLessBaseFragment fragment = new DoPreLessBaseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(DoPreLessBaseFragment.KEY_POSITION, position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return baseQuestionList.size();
            }
        });
        // Makes the pages visible. assignViewPagerWithResult hides them again.
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the last base question's submit: the answered questions go to the analysis, which
     * opens on the first one, and the question pages close.
     */
    public void assignViewPagerWithResult() {
        Bundle bundle = new Bundle();
        // baseQuestionList was taken from this object's getQuestionList(), so whatever answers the
        // pages recorded on those items are sent here too.
        bundle.putSerializable(PLBaseAnalysisActivity.KEY_BEAN, baseQuesition);
        bundle.putInt(PLBaseAnalysisActivity.KEY_POSITION, 0);
        openActivity(PLBaseAnalysisActivity.class, bundle);
        // Only hidden: the adapter and its pages stay attached.
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void start(String url) {
        // Any request from either presenter shows the header's progress bar.
        header.showProgressBar();
    }

    @Override
    public void success(String url, Object t) {
        // Every successful reply clears both the dialog and the progress bar before the endpoint
        // is looked at.
        dismissDialog();
        header.hideProgressBar();
        switch (url) {
            case "api/teacher/prepare/video/base":
                baseQuesition = (VideoBaseQuesition) t;
                // A null reply, a null list or an empty list leaves baseQuestionList empty and the
                // pager unset.
                if (baseQuesition != null && baseQuesition.getQuestionList() != null && !baseQuesition.getQuestionList().isEmpty()) {
                    baseQuestionList = baseQuesition.getQuestionList();
                    assignViewPager();
                }
                break;
            case "api/teacher/prepare/like":
                videoBean.setIslike(LIKE_YES);
                // Applied only after the server confirms. For example, likeNum 12 becomes 13 and
                // the text turns h_main.
                videoBean.setLikeNum(videoBean.getLikeNum() + 1);
                showLike();
                break;
            case "api/teacher/prepare/nolike":
                videoBean.setIslike(LIKE_NO);
                // For example, likeNum 13 becomes 12 and the text turns h_font_small.
                videoBean.setLikeNum(videoBean.getLikeNum() - 1);
                showLike();
                break;
            case "api/common/res/share":
                // The reply is the address to share.
                Intent intent = new Intent(this, ShareActivity.class);
                // The share reply is cast to String. The title sent with it is the video's file
                // name.
                intent.putExtra(ShareActivity.KEY_URL, (String) t);
                intent.putExtra(ShareActivity.KEY_TITLE, videoBean.getFileName());
                startActivity(intent);
                break;
        }
    }

    /**
     * Left empty because success and error already do the clean-up.
     */
    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        header.hideProgressBar();
        // When the base class reports a validation failure, this method shows no message and
        // leaves the dialog open.
        if (!isValidationFailure(e)) {
            dismissDialog();
            hProgress.showErrorWithStatus(e.getMessage());
        }
    }
}
