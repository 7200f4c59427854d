/*
 * Walks the three tiles of the Chinese subject tab, checking how many pages each section has and
 * what one page shows. It also checks that the periodical section reopens on the issue of the
 * article read last. A second test swaps the backend's article data for one run, covering a page
 * with an empty first section and a periodical section with no issues, and restores the data in a
 * finally block. Each tile's screen is started from the intent the tab fired, through the
 * SubjectTab helpers.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.loaded;
import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.next;
import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.page;
import static cn.dorsavex.app.teacher.ui.fragment.item_subject.SubjectTab.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnChineseFragmentActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnMagazineFragmentActivity;
import cn.dorsavex.app.teacher.ui.activity.item_subject.SubChnTextFragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Store;

/** 语文's tiles: 美文, 中华文明 and 期刊, each a page per article, opening on the one read last. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SubjectChineseFragmentTest {

    @Test
    public void eachTileOpensItsArticlesOnTheOneReadLast() throws Exception {
        Store store = Backend.startInProcess().store;
        Store.Teacher teacher = Accounts.loggedIn("13620000001", "01", "chn-pep-1a");
        TabActivity tab = SubjectTab.open();
        // The tiles appear only once the subject tab has loaded, so the first click waits for one
        // of them.
        assertTrue(Wait.until(() -> tab.findViewById(R.id.sc_text) != null));

        Wait.click(tab, R.id.sc_text);
        SubChnTextFragmentActivity text = next(tab, SubChnTextFragmentActivity.class);
        ViewPager pages = loaded(text.getWindow().getDecorView(), R.id.sub_chn_text_list);
        assertEquals(3, pages.getAdapter().getCount());
        // Texts are read depth-first from the page view, so section headings come before their
        // rows; the leading space in the video row is part of its text.
        assertEquals(List.of("朗读", "《春》全文朗读", "赏析", "春天的色彩", "春天的声音", "名师讲堂", " 视频：名师讲《春》", "《春》教学设计"),
                texts(page(text.getSupportFragmentManager(), pages, 0)));

        Wait.click(tab, R.id.sc_chinese);
        SubChnChineseFragmentActivity chinese = next(tab, SubChnChineseFragmentActivity.class);
        pages = loaded(chinese.getWindow().getDecorView(), R.id.sub_chn_chinese_list);
        assertEquals(2, pages.getAdapter().getCount());
        // Position 1 is the second 中华文明 article.
        assertEquals(List.of("传统节日", "春节", "端午节", "节日故事", "中秋的传说"),
                texts(page(chinese.getSupportFragmentManager(), pages, 1)));

        Wait.click(tab, R.id.sc_magazine);
        SubChnMagazineFragmentActivity magazine = next(tab, SubChnMagazineFragmentActivity.class);
        pages = loaded(magazine.getWindow().getDecorView(), R.id.sub_chn_magazine_list);
        assertEquals(2, pages.getAdapter().getCount());
        // With nothing read yet, the periodical section opens on its first issue.
        assertEquals(0, pages.getCurrentItem());
        ListView issue2 = page(magazine.getSupportFragmentManager(), pages, 1).findViewById(R.id.fragment_famous_list);
        assertEquals(List.of("1. 写话从看图开始", "2. 课堂提问的艺术"), texts(issue2));

        // reading an article of the second issue: the section opens on that issue next time
        issue2.performItemClick(issue2.getChildAt(1), 1, 1);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), Wait.nextScreen(magazine).getComponent().getClassName());
        // The read record is written by the backend on another thread, so it is polled under the
        // store's lock; getOrDefault covers a teacher with no records yet.
        assertTrue(Wait.until(() -> {
            synchronized (store) {
                return "art-10-2".equals(store.readRecords.getOrDefault(teacher.id, Map.of()).get("periodical"));
            }
        }));
        Wait.click(tab, R.id.sc_magazine);
        SubChnMagazineFragmentActivity again = next(tab, SubChnMagazineFragmentActivity.class);
        // Reopened after the read, the section starts on index 1, the second issue.
        assertEquals(1, loaded(again.getWindow().getDecorView(), R.id.sub_chn_magazine_list).getCurrentItem());
    }

    @Test
    public void aPageShowsTheSectionsItHasAndASectionWithoutIssuesSaysSo() throws Exception {
        Store store = Backend.startInProcess().store;
        Accounts.loggedIn("13624000002", "01", "chn-pep-1a");
        // Every article page except those of menu "10" is kept, which leaves the periodical
        // section empty; the original array is held to put back afterwards.
        JsonArray all = store.data.getAsJsonArray("articles");
        JsonArray now = new JsonArray();
        for (JsonElement page : all) {
            if (!"10".equals(page.getAsJsonObject().get("menuId").getAsString())) {
                now.add(page);
            }
        }
        // 期刊 has no issues yet; a new 中华文明 page has its teacher's stories but no articles yet
        now.add(new JsonParser().parse("{menuId: '09', id: 'art-09-3', title: '民间艺术', url: 'files/article-cover.png',"
                + " childrens: [{subType: '14'}, {subType: '15', title: '艺术故事', resList: [{id: 'res-09-3-1', title: '剪纸', type: '2'}]}]}"));
        synchronized (store) {
            // The swap happens under the store's lock, since the backend reads data from the same
            // object.
            store.data.add("articles", now);
        }
        // The finally block puts the original array back even when an assertion fails, so later
        // tests see the usual articles.
        try {
            SubChnChineseFragmentActivity chinese = Robolectric.buildActivity(SubChnChineseFragmentActivity.class).setup().get();
            ViewPager pages = loaded(chinese.getWindow().getDecorView(), R.id.sub_chn_chinese_list);
            // The two existing 中华文明 pages occupy positions 0 and 1, so the added page is at
            // position 2.
            assertEquals(List.of("民间艺术", "艺术故事", "剪纸"), texts(page(chinese.getSupportFragmentManager(), pages, 2)));

            SubChnMagazineFragmentActivity magazine = Robolectric.buildActivity(SubChnMagazineFragmentActivity.class).setup().get();
            assertTrue(Wait.until(() -> Wait.shown(magazine, "暂无内容") != null));
            // An empty section is reported as having no content, not as an unknown error.
            assertNull(Wait.shown(magazine, "未知错误"));
        } finally {
            synchronized (store) {
                store.data.add("articles", all);
            }
        }
    }
}
