/*
 * Opens the first page of the 美文 section and taps its rows, checking which screen each opens and
 * with what extras. A teacher row with a video starts the media player, which is built from the
 * intent to check its title and counts. A teacher row without a video and a row of the expandable
 * text list each open a web page whose url ends in the resource id. The tall screen qualifier lets
 * the lists lay out enough rows for getChildAt to find the ones tapped.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.loaded;
import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.MediaPlayActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnTextFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** A 美文 page's rows: a teacher video plays, a text opens as the article of its list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SubChnTextDetailFragmentTest {

    @Test
    public void aVideoRowPlaysItsVideoAndTextRowsOpenTheirArticle() throws Exception {
        // Video play codes are absolute URLs under the backend's files path.
        String files = Backend.startInProcess().baseUrl() + "files/";
        Accounts.loggedIn("13620000004", "01", "chn-pep-1a");
        SubChnTextFragmentActivity text = Robolectric.buildActivity(SubChnTextFragmentActivity.class).setup().get();
        // Waits until the pager has its adapter, which means the section's articles have loaded.
        ViewPager pages = loaded(text.getWindow().getDecorView(), R.id.sub_chn_text_list);
        View page = page(text.getSupportFragmentManager(), pages, 0);

        ListView teachers = page.findViewById(R.id.fragment_famous_list);
        teachers.performItemClick(teachers.getChildAt(0), 0, 0);
        Intent play = Wait.nextScreen(text);
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoBean video = play.getParcelableExtra("videoBean");
        assertEquals("res-08-1-4", video.getResId());
        assertEquals(files + "subject-video.mp4", video.getPlayCode());
        assertEquals("no", video.getIslike());
        // Building the player from the intent checks that the bean carries title, play count and
        // like count through to the screen.
        MediaPlayActivity player = Robolectric.buildActivity(MediaPlayActivity.class, play).setup().get();
        assertEquals("名师讲《春》", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
        assertEquals("播放 26", ((TextView) player.findViewById(R.id.v_count)).getText().toString());
        assertEquals("赞 4", ((TextView) player.findViewById(R.id.v_giveup)).getText().toString());

        // a teacher's row without a video opens as a text page
        teachers.performItemClick(teachers.getChildAt(1), 1, 1);
        Intent article = Wait.nextScreen(text);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(API.SUB_CHN_TEXT_WEB + "?id=res-08-1-5&s=1", article.getStringExtra("url"));

        // a row of the "14" list opens as a text article
        ExpandableListView texts = page.findViewById(R.id.sct_ExpdListText);
        // Rows of the expandable list are counted flat, headings included: the page texts run 朗读,
        // 《春》全文朗读, 赏析, 春天的色彩, so position 3 is the article 春天的色彩.
        texts.performItemClick(texts.getChildAt(3), 3, 3);
        article = Wait.nextScreen(text);
        assertEquals("春天的色彩", article.getStringExtra("title"));
        assertEquals(API.SUB_CHN_CHINESE_WEB + "?id=res-08-1-2&s=1", article.getStringExtra("url"));
        assertEquals("res-08-1-2", article.getStringExtra("id"));
        // Articles from this list are opened with type "401" and carry their resource id as an
        // extra besides the url.
        assertEquals("401", article.getStringExtra("type"));
    }
}
