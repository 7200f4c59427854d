/*
 * Reaches PLSrcListActivity the way a teacher does, from the tree opened with "素材", and also
 * straight from a MenuTree leaf, both served by the in-process backend. The first test checks
 * which leaf is recorded under key "02" and the page a material row opens. The second turns on the
 * backend's maintenance flag so that a pull fails, and checks that the refreshing notice goes
 * away.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.listOf;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.pull;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.rows;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.custom.WebViewRSNoTitleActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Materials: a leaf under 素材 lists its materials; a row opens its page; a failed pull ends. */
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
        // Tapping a leaf records it as the teacher's last knowledge point under "02", the key the
        // 素材 tree uses.
        assertEquals("k02-chn-pep-1a-1-1", teacher.lastKnowledge.get("02"));

        PLSrcListActivity materials = Robolectric.buildActivity(PLSrcListActivity.class, open).setup().get();
        ListView list = listOf(materials, R.id.pl_src_listview);
        assertTrue(Wait.until(() -> rows(list).size() == 2));
        assertEquals(Arrays.asList("天地人 字源图片", "天地人 教学设计"), rows(list));
        // tap matches on contained text, so "字源图片" finds the row "天地人 字源图片".
        tap(list, "字源图片");
        Intent page = Wait.nextScreen(materials);
        assertEquals(WebViewRSNoTitleActivity.class.getName(), page.getComponent().getClassName());
        // The page title wraps the knowledge name in <b> ahead of the material name.
        assertEquals("<b>天地人</b> 字源图片", page.getStringExtra("title"));
        // The url is built on API.HOST and carries the material's id src-chn-1.
        assertEquals(API.HOST + "appweb/model/Chinese/Chinese_material.html?id=src-chn-1&s=1", page.getStringExtra("url"));
    }

    @Test
    public void aPullThatFailsStopsRefreshing() throws Exception {
        Backend backend = Backend.startInProcess();
        Accounts.loggedIn("13624000001", "01", "chn-pep-1a");
        MenuTree leaf = new MenuTree("k02-chn-pep-1a-1-1", "第1课 天地人", "k02-chn-pep-1a-1", false, 1, false, true);
        PLSrcListActivity materials = Robolectric.buildActivity(PLSrcListActivity.class,
                new Intent().putExtra("treeBean", leaf)).setup().get();
        assertTrue(Wait.until(() -> rows(listOf(materials, R.id.pl_src_listview)).size() == 2));
        // Maintenance is switched on only after the first load, so that only the pull fails; the
        // finally clears it even when an assertion fails.
        backend.maintenance = true;
        try {
            pull(materials.findViewById(R.id.pl_src_listview));
            // The refreshing notice shows at once, and the maintenance notice follows when the
            // server answers.
            assertNotNull(Wait.shown(materials, "正在刷新…"));
            assertTrue(Wait.until(() -> Wait.shown(materials, "服务器维护中") != null));
        } finally {
            backend.maintenance = false;
        }
        // Once the failed pull ends, the refreshing notice is gone, so the list is no longer stuck
        // refreshing.
        assertNull(Wait.shown(materials, "正在刷新…"));
    }
}
