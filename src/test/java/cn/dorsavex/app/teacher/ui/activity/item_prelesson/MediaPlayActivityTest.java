package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The video screen: title and counts; its test and recommending it open with the video's resId. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Test
    public void showsTheVideoAndOpensItsTestAndRecommend() throws Exception {
        Backend.startInProcess();
        VideoBean video = new VideoBean();
        video.setResId("res-9");
        video.setFileName("认识钟表");
        video.setPlayCode("http://127.0.0.1/video/res-9.mp4");
        video.setQueryNum(12);
        video.setLikeNum(3);
        video.setIslike("no");
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class,
                new Intent().putExtra("videoBean", video)).setup().get();
        // its view count and base questions have no endpoint here: the answer is an error
        assertTrue(Wait.until(() -> play.findViewById(R.id.toolbar_pro).getVisibility() != View.VISIBLE));
        assertEquals("认识钟表", ((TextView) play.findViewById(R.id.video_title)).getText().toString());
        assertEquals("播放 12", ((TextView) play.findViewById(R.id.v_count)).getText().toString());
        assertEquals("赞 3", ((TextView) play.findViewById(R.id.v_giveup)).getText().toString());

        Wait.click(play, R.id.v_do_test);
        Intent test = Wait.nextScreen(play);
        assertEquals(PLTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("res-9", test.getStringExtra("resId"));

        Wait.click(play, R.id.v_recomend);
        Intent recommend = Wait.nextScreen(play);
        assertEquals(Recommend2ClsActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("res-9", recommend.getStringExtra("id"));
        assertEquals("300", recommend.getStringExtra("type"));
    }
}
