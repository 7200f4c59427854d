/*
 * Lazily builds the pre-lesson entry screen with three tiles, pl_src, pl_ppt and pl_video, each
 * opening PreLessListActivity. The video tile is shown only for certain subject codes read from
 * stored preferences. The tiles differ only in the "from" string passed along, so one list
 * activity serves all three.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivity;
import cn.dorsavex.app.teacher.ui.base.BaseLazyFragment;
import cn.dorsavex.hlbase.utils.SPUtil;

public class PreLessonFragment extends BaseLazyFragment {

    @BindView(R.id.pl_src)
    LinearLayout plSrc;
    @BindView(R.id.pl_ppt)
    LinearLayout plPpt;
    @BindView(R.id.pl_video)
    LinearLayout plVideo;

    /**
     * Views are inflated and bound only when the lazy base class calls this method, so the bound
     * fields are null before that.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_pre_lesson);
        ButterKnife.bind(this, getContentView());
        initView();
    }

    private void initView() {
        // With no stored "subject_no", the default "01" applies, and that code shows the video
        // tile.
        String subjectNo = (String) SPUtil.get(getApplicationContext(), "subject_no", "01");
        // Codes 01, 02, 03, 06 and 08 show the video tile; any other code hides it with GONE, so
        // it takes no space.
        switch (subjectNo) {
            case "01":
            case "02":
            case "03":
            case "06":
            case "08":
                plVideo.setVisibility(View.VISIBLE);
                break;
            default:
                plVideo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each tile builds a fresh Bundle whose "from" value is the tile's label string. That string
     * is all the list activity receives to tell the three launches apart.
     */
    @OnClick({R.id.pl_src, R.id.pl_ppt, R.id.pl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_src://素材
                Bundle bundle_src = new Bundle();
                bundle_src.putString("from", "素材");
                openActivity(PreLessListActivity.class, bundle_src);
                break;
            case R.id.pl_ppt://课件
                Bundle bundle_ppt = new Bundle();
                bundle_ppt.putString("from", "课件");
                openActivity(PreLessListActivity.class, bundle_ppt);
                break;
            case R.id.pl_video://视频
                Bundle bundle_video = new Bundle();
                bundle_video.putString("from", "视频");
                openActivity(PreLessListActivity.class, bundle_video);
                break;
        }
    }
}
