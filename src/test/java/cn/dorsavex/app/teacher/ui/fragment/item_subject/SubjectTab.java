/*
 * Shared helpers for the subject-tab tests: open starts the tab screen and selects the subject
 * tab, next starts the screen an activity fired, and loaded waits for a pager's adapter. The page
 * helper finds a pager page's view by its fragment tag, and texts flattens a view into its visible
 * texts. readsSecondRow chains them for the English and maths tabs, comparing the first page's
 * texts and the intent its second row fires.
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The subject tab as the logged-in teacher reaches it, and what the pages of a section show. */
final class SubjectTab {

    /**
     * Only static helpers; no instances are made.
     */
    private SubjectTab() {
    }

    /** The tabs, on the third: the teacher's subject. */
    static TabActivity open() throws InterruptedException {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ViewGroup tabs = tab.findViewById(R.id.tabmain_indicator);
        // The indicator gets its four tabs after setup; index 2 is the third tab, the subject.
        assertTrue(Wait.until(() -> tabs.getChildCount() == 4));
        tabs.getChildAt(2).performClick();
        return tab;
    }

    /** The screen the activity starts next, started as the intent says. */
    static <T extends Activity> T next(Activity activity, Class<T> type) throws InterruptedException {
        Intent intent = Wait.nextScreen(activity);
        // The intent's class name is the failure message, so a mismatch shows which screen was
        // started instead.
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The pager, once its section's articles are in. */
    static ViewPager loaded(View root, int pagerId) throws InterruptedException {
        ViewPager pager = root.findViewById(pagerId);
        assertTrue(Wait.until(() -> pager.getAdapter() != null));
        return pager;
    }

    /** The view of the pager's page at the position (a FragmentPagerAdapter's page). */
    static View page(FragmentManager fragments, ViewPager pager, int position) {
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, so the page is found even when not current; it must already exist, or
        // the lookup returns null and getView throws.
        return fragments.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    /**
     * The tab's first page shows these texts; its second row opens the article page with its url
     * and type.
     */
    static void readsSecondRow(Class<? extends Fragment> subject, List<String> firstPage, String url, String type)
            throws InterruptedException {
        TabActivity tab = open();
        assertTrue(Wait.until(() -> tab.findViewById(R.id.vp_show_industry_list) != null));
        ViewPager pages = loaded(tab.getWindow().getDecorView(), R.id.vp_show_industry_list);
        assertEquals(2, pages.getAdapter().getCount());
        // The subject's fragment is the last instance of that class among the activity's
        // fragments; it stays null if none match.
        Fragment fragment = null;
        for (Fragment each : tab.getSupportFragmentManager().getFragments()) {
            fragment = subject.isInstance(each) ? each : fragment;
        }
        // The pager lives inside the subject fragment, so its pages are in that fragment's child
        // manager.
        View page = page(fragment.getChildFragmentManager(), pages, 0);
        assertEquals(firstPage, texts(page));

        ListView rows = page.findViewById(R.id.fragment_famous_list);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent read = Wait.nextScreen(tab);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), read.getComponent().getClassName());
        // The first text is the page's heading, so the second row's title is text 2; for English
        // that is Robin Hood.
        assertEquals(firstPage.get(2), read.getStringExtra("title"));
        assertEquals(url, read.getStringExtra("url"));
        assertEquals(type, read.getStringExtra("type"));
    }

    /** Every text the view shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A text view counts only when visible and non-empty; a group adds its children's texts
        // depth-first, so the list follows layout order, and any other view adds nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
