package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

/**
 * 视频播放页: the name its callers start, with the VideoBean under "videoBean". The screen is
 * PLVideoActivity, whose binding ButterKnife finds through the superclass.
 */
public class MediaPlayActivity extends PLVideoActivity {
}
