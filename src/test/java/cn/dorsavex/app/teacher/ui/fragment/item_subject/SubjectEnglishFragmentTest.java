/*
 * Runs the shared subject-tab check for an English teacher: first the first page's texts, then the
 * second row opening an English reading with type "403".
 */
package cn.dorsavex.app.teacher.ui.fragment.item_subject;

import static org.junit.Assert.assertEquals;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.net.API;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 英语's tab: a page per article of menu 06; an article opens as an English reading (403). */
@RunWith(RobolectricTestRunner.class)
public class SubjectEnglishFragmentTest {

    @Test
    public void showsTheArticlesAndOpensOne() throws Exception {
        Accounts.loggedIn("13620000002", "03", "eng-pep-3a");
        // The second row, Robin Hood, must open with its resource id in the url.
        SubjectTab.readsSecondRow(SubjectEnglishFragment.class, List.of("Heroes", "Mulan", "Robin Hood"),
                API.SUBJECT_ENGLISH_WEB + "?id=res-06-1-2&s=1", "403");
    }
}
