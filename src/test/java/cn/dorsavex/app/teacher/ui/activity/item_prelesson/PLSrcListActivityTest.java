package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.listOf;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.rows;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Materials: a leaf under 素材 lists its materials; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PLSrcListActivityTest {

    @Test
    public void aLeafListsItsMaterialsAndARowOpensItsPage() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13630000011", "01", "chn-pep-1a");
        PreLessListActivity tree = Robolectric.buildActivity(PreLessListActivity.class,
                new Intent().putExtra("from", "素材")).setup().get();
        ListView leaves = listOf(tree, R.id.catelog_listview);
        assertTrue(Wait.until(() -> rows(leaves).size() == 4));
        tap(leaves, "天地人");
        Intent open = Wait.nextScreen(tree);
        assertEquals(PLSrcListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("k02-chn-pep-1a-1-1", teacher.lastKnowledge.get("02"));

        PLSrcListActivity materials = Robolectric.buildActivity(PLSrcListActivity.class, open).setup().get();
        ListView list = listOf(materials, R.id.pl_src_listview);
        assertTrue(Wait.until(() -> rows(list).size() == 2));
        assertEquals(Arrays.asList("天地人 字源图片", "天地人 教学设计"), rows(list));
        tap(list, "字源图片");
        Intent page = Wait.nextScreen(materials);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("<b>天地人</b> 字源图片", page.getStringExtra("title"));
        assertEquals(API.HOST + "appweb/model/Chinese/Chinese_material.html?id=src-chn-1&s=1", page.getStringExtra("url"));
    }
}
