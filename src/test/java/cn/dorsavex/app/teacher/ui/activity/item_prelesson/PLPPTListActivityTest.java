/*
 * Opens PLPPTListActivity on the leaf 第1课 天地人 and checks its courseware rows against the
 * in-process backend: price or owned state, preview, buying with gold, the saved file and opening
 * it. The helpers look up a row below the list header, test a child's visibility, and click a
 * child and then flush the main looper. A bought file's path is kept in SPUtil under the
 * courseware id, and later clicks on the row read it from there. Tests that change the teacher's
 * authStatus or gold do it under a lock on the backend's store.
 */
package cn.dorsavex.app.teacher.ui.activity.item_prelesson;

import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.listOf;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.pull;
import static cn.dorsavex.app.teacher.ui.activity.item_prelesson.PreLessListActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.AuthorizeActivity;
import cn.dorsavex.app.teacher.ui.activity.item_my.RechargeActivity;
import cn.dorsavex.hlbase.utils.SPUtil;

import com.baidu.bdocreader.BDocInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Courseware of a knowledge point: price or owned, preview, buying with gold, download and open. */
@RunWith(RobolectricTestRunner.class)
public class PLPPTListActivityTest {

    /** The leaf 第1课 天地人 as the tree hands it on. */
    private static PLPPTListActivity open() {
        // The id starts with k03, the same prefix the 课件 tree records under lastKnowledge key "03"
        // in PreLessListActivityTest.
        MenuTree leaf = new MenuTree("k03-chn-pep-1a-1-1", "第1课 天地人", "k03-chn-pep-1a-1", false, 1, false, true);
        return Robolectric.buildActivity(PLPPTListActivity.class, new Intent().putExtra("treeBean", leaf)).setup().get();
    }

    private static View row(PLPPTListActivity ppt, int index) {
        // Child 0 is the pull-to-refresh header, so row 0 is child 1; only rows that are laid out
        // are children.
        return listOf(ppt, R.id.pl_ppt_listview).getChildAt(index + 1);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Click handlers post their work to the main looper; idle runs it so the caller sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTitlesAndPricesAndARowOpensItsPreview() throws Exception {
        Accounts.loggedIn("13630000021", "01", "chn-pep-1a");
        PLPPTListActivity ppt = open();
        ListView list = listOf(ppt, R.id.pl_ppt_listview);
        // Three children: the header plus two courseware rows.
        assertTrue(Wait.until(() -> list.getChildCount() == 3));
        View sale = row(ppt, 0);
        assertEquals("天地人 识字课件", ((TextView) sale.findViewById(R.id.ppt_pre_title)).getText().toString());
        assertEquals("20金币", ((TextView) sale.findViewById(R.id.ppt_pre_coin)).getText().toString());
        // A priced row that is not owned shows both the download button and its price; the free
        // row below shows the download button alone.
        assertTrue(shown(sale, R.id.ppt_pre_status_load) && shown(sale, R.id.ppt_pre_coin));
        View free = row(ppt, 1);
        assertEquals("天地人 朗读课件", ((TextView) free.findViewById(R.id.ppt_pre_title)).getText().toString());
        assertTrue(shown(free, R.id.ppt_pre_status_load));
        assertFalse(shown(free, R.id.ppt_pre_coin) || shown(free, R.id.ppt_pre_status_open));

        sale.performClick();
        Intent preview = Wait.nextScreen(ppt);
        assertEquals(DocViewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping the row itself, not its button, opens the preview; the doc id it carries is a
        // separate id from the courseware id ppt-chn-1.
        assertEquals("doc-ppt-chn-1", ((BDocInfo) preview.getSerializableExtra("ONE_DOC")).getDocId());
    }

    @Test
    public void buyingTakesTheGoldSavesTheFileAndTheRowThenOpensIt() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13630000022", "01", "chn-pep-1a");
        // Certification is needed to buy (the last test shows the uncertified path), and it is set
        // under the store's lock.
        synchronized (Backend.startInProcess().store) {
            teacher.authStatus = "1";
        }
        PLPPTListActivity ppt = open();
        assertTrue(Wait.until(() -> listOf(ppt, R.id.pl_ppt_listview).getChildCount() == 3));
        click(row(ppt, 0), R.id.ppt_pre_status_load);
        // The saved path appears in SPUtil under the courseware id only after the download
        // finishes; until then the default "" comes back.
        assertTrue(Wait.until(() -> !"".equals(SPUtil.get(ppt, "ppt-chn-1", ""))));
        File file = new File((String) SPUtil.get(ppt, "ppt-chn-1", ""));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("Courseware ppt-chn-1"));
        // 80 left after one 20-gold payment means a starting balance of 100, and the last gold log
        // entry records the -20.
        assertEquals(80, teacher.gold);
        Store.GoldChange paid = teacher.goldLog.get(teacher.goldLog.size() - 1);
        assertEquals("购买课件", paid.label);
        assertEquals(-20, paid.wealth);
        // bought and saved: the row is owned at once
        assertTrue(Wait.until(() -> shown(row(ppt, 0), R.id.ppt_pre_status_open)));
        assertFalse(shown(row(ppt, 0), R.id.ppt_pre_coin) || shown(row(ppt, 0), R.id.ppt_pre_status_load));

        // bought: it comes back owned, and the row opens the saved file
        pull(ppt.findViewById(R.id.pl_ppt_listview));
        assertTrue(Wait.until(() -> shown(row(ppt, 0), R.id.ppt_pre_status_open)));
        assertFalse(shown(row(ppt, 0), R.id.ppt_pre_coin));
        click(row(ppt, 0), R.id.ppt_pre_status_open);
        Intent view = Wait.nextScreen(ppt);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("application/vnd.ms-powerpoint", view.getType());
        // checkActivities(true) makes Robolectric refuse intents that no installed activity
        // resolves, so the next ACTION_VIEW click finds no app and the screen shows its notice.
        shadowOf(ppt.getApplication()).checkActivities(true);
        click(row(ppt, 0), R.id.ppt_pre_status_open);
        assertTrue(view(ppt, "找不到可以打开此类文件的应用") != null);

        // the file is gone: the row offers the download again, which costs nothing now
        assertTrue(file.delete());
        click(row(ppt, 0), R.id.ppt_pre_status_open);
        assertTrue(view(ppt, "本地找不到文件，请重新获取") != null);
        assertTrue(Wait.until(() -> shown(row(ppt, 0), R.id.ppt_pre_status_load)));
        assertFalse(shown(row(ppt, 0), R.id.ppt_pre_coin));
        click(row(ppt, 0), R.id.ppt_pre_status_load);
        assertTrue(Wait.until(() -> shown(row(ppt, 0), R.id.ppt_pre_status_open)));
        assertTrue(file.exists());
        // The gold stays at 80 on the second download, because the courseware is already owned.
        assertEquals(80, teacher.gold);
    }

    @Test
    public void anUncertifiedTeacherIsSentToCertifyAndOneShortOfGoldToRecharge() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13630000023", "01", "chn-pep-1a");
        PLPPTListActivity ppt = open();
        assertTrue(Wait.until(() -> listOf(ppt, R.id.pl_ppt_listview).getChildCount() == 3));
        // This account is not certified, so the download opens a dialog whose right button reads
        // "去认证".
        click(row(ppt, 0), R.id.ppt_pre_status_load);
        Intent certify = Wait.nextScreen(ppt);
        assertEquals("去认证", certify.getStringExtra("btnTextRight"));
        // Answering the dialog with RESULT_OK and result "2" is what sends the screen on to
        // AuthorizeActivity.
        shadowOf(ppt).receiveResult(certify, Activity.RESULT_OK, new Intent().putExtra("result", "2"));
        assertEquals(AuthorizeActivity.class.getName(), Wait.nextScreen(ppt).getComponent().getClassName());

        synchronized (Backend.startInProcess().store) {
            teacher.authStatus = "1";
            // Certified now, but 5 gold is short of the 20-gold price.
            teacher.gold = 5;
        }
        click(row(ppt, 0), R.id.ppt_pre_status_load);
        Intent recharge = Wait.nextScreen(ppt);
        // The short-of-gold case opens KoalaDialogActivity with errorType "goldError"; its single
        // button leads to RechargeActivity.
        assertEquals("goldError", recharge.getStringExtra("errorType"));
        KoalaDialogActivity dialog = Robolectric.buildActivity(KoalaDialogActivity.class, recharge).setup().get();
        Wait.click(dialog, R.id.single_style_button);
        assertEquals(RechargeActivity.class.getName(), Wait.nextScreen(dialog).getComponent().getClassName());
        assertEquals(5, teacher.gold);
        // A refused purchase leaves both the gold and the teacher's courseware list untouched.
        assertTrue(teacher.courseware.isEmpty());
    }
}
