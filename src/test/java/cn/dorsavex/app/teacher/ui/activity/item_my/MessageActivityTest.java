/*
 * Tests the message box, which has two pages: system messages and class applications. Helpers
 * write messages into the shared store under its lock, find each page's list through its fragment,
 * wait for rows behind the header, and delete a row through the long-press menu. The tests check
 * the unread icon on the My tab, agreeing to and refusing an application together with the buttons
 * that change afterwards, a push intent opening the applications page, and paging ten at a time
 * when a pull up fails once.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.activity.custom.TabActivity;
import cn.dorsavex.app.teacher.ui.fragment.item_my.ApplyMsgFragment;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragmentTest;
import cn.dorsavex.app.teacher.ui.fragment.item_my.SysMsgFragment;
import cn.dorsavex.hlview.pullview.PullToRefreshListView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

/**
 * The message box: system messages and class applications. An application is set up as class/join
 * leaves it: the applicant a member of the head's class with status "2", the apply message to the head.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * The tests call this again and again and rely on each call returning the same store.
     */
    private static Store store() throws Exception {
        return Backend.startInProcess().store;
    }

    /**
     * addMessage returns the stored message as JSON, and tagging its type as "system" puts it on
     * the system page.
     */
    private static void system(Store.Teacher to, String content) throws Exception {
        synchronized (store()) {
            store().addMessage(to, content).addProperty("type", "system");
        }
    }

    /** An application of a new teacher to a class of the head's own, made before the test. */
    private static Store.Member applies(Store.Teacher head, String mobile) throws Exception {
        Store.Teacher applicant = Accounts.registered(mobile, "02", "math-pep-1a");
        // STAGE0 with "9班" is shown as "一年级9班", which matches the text of the message.
        Store.SchoolClass own = Accounts.headOf(head, "STAGE0", "9班", "学生甲");
        Store.Member member = new Store.Member();
        member.teacherId = applicant.id;
        member.joinStatus = "2";
        synchronized (store()) {
            own.teachers.add(member);
            // The content includes the applicant's userName. It is never set here, which is why
            // the row reads "张老师申请加入一年级9班".
            JsonObject apply = store().addMessage(head, applicant.userName + "申请加入一年级9班");
            apply.addProperty("type", "apply");
            apply.addProperty("senderId", applicant.id);
            apply.addProperty("userType", "1");
            apply.addProperty("applystatus", "2");
            apply.addProperty("classId", own.classId);
        }
        return member;
    }

    /**
     * Both fragments use the id sys_msg_listview for their list, so the fragment's type is what
     * tells the two lists apart.
     */
    private static ListView list(MessageActivity messages, Class<? extends Fragment> type) {
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.sys_msg_listview)).getRefreshableView();
            }
        }
        // An AssertionError is thrown when no attached fragment has the type, so the test fails
        // with a clear message.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Row i of the list (after its header row), once it is there. */
    private static View row(ListView list, int i) throws Exception {
        // A child count above i + 1 means the header and row i are both laid out.
        assertTrue(Wait.until(() -> list.getChildCount() > i + 1));
        return list.getChildAt(i + 1);
    }

    private static void longPressThenDelete(MessageActivity messages, ListView list, int i) throws Exception {
        // The listener is called directly with position and id both set to i + 1, to count the
        // header row.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, i), i + 1, i + 1);
        Wait.shown(messages, "删除").performClick();
        // Time runs ahead so the menu dialog finishes closing before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theIconOpensBothListsAnApplicationIsAgreedAndTheUnreadMarkGoes() throws Exception {
        Store.Teacher head = Accounts.loggedIn("13660000011", "01", "chn-pep-1a");
        system(head, "系统消息一");
        system(head, "系统消息二");
        Store.Member applicant = applies(head, "13660000012");
        ActivityController<TabActivity> controller = MyFragmentTest.myTab();
        TabActivity tab = controller.get();
        // The icon shows unread while the head still has unread messages. Two system messages and
        // one application are waiting here.
        assertTrue(Wait.until(() -> MyFragmentTest.shown(tab, R.id.toolbar_right_img) == R.mipmap.message_unread));

        Wait.click(tab, R.id.toolbar_right_img);
        Intent next = Wait.nextScreen(tab);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next).setup().get();

        ListView system = list(messages, SysMsgFragment.class);
        // The list is newest first, so the second system message is at the top.
        assertEquals("系统消息二", text(row(system, 0), R.id.sys_message_content));
        assertEquals("系统消息一", text(row(system, 1), R.id.sys_message_content));
        longPressThenDelete(messages, system, 0);
        // After the delete, 2 rows remain: the header and "系统消息一".
        assertTrue(Wait.until(() -> system.getAdapter().getCount() == 2));
        // The head keeps two messages: one system message and the application.
        assertEquals(2, head.messages.size());

        ListView apply = list(messages, ApplyMsgFragment.class);
        assertEquals("张老师申请加入一年级9班", text(row(apply, 0), R.id.apply_message_content));
        row(apply, 0).findViewById(R.id.apply_message_yes).performClick();
        // Agreeing sets the member's joinStatus to "1".
        assertTrue(Wait.until(() -> "1".equals(applicant.joinStatus)));
        // Once answered, the row shows the disabled agree view and hides the active button.
        assertTrue(Wait.until(() -> apply.getChildAt(1).findViewById(R.id.apply_message_yes_unable).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, row(apply, 0).findViewById(R.id.apply_message_yes).getVisibility());

        // Pausing and resuming the tab makes it check again, and by now every message has been
        // seen, so the icon returns to the plain one.
        controller.pause().resume();
        assertTrue(Wait.until(() -> MyFragmentTest.shown(tab, R.id.toolbar_right_img) == R.mipmap.message));
    }

    @Test
    public void aPushOpensTheApplicationsWhereOneIsRefusedThenDeleted() throws Exception {
        Store.Teacher head = Accounts.loggedIn("13660000013", "01", "chn-pep-1a");
        Store.Member applicant = applies(head, "13660000014");
        // A push carries type "apply", which opens the pager on page 1, the applications page.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("type", "apply")).setup().get();
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.msg_viewPager)).getCurrentItem());

        ListView apply = list(messages, ApplyMsgFragment.class);
        row(apply, 0).findViewById(R.id.apply_message_no).performClick();
        // Refusing sets the member's joinStatus to "0".
        assertTrue(Wait.until(() -> "0".equals(applicant.joinStatus)));
        assertTrue(Wait.until(() -> apply.getChildAt(1).findViewById(R.id.apply_message_no_unable).getVisibility() == View.VISIBLE));

        longPressThenDelete(messages, apply, 0);
        // The refused application was the head's only message, so deleting it empties the list on
        // the server.
        assertTrue(Wait.until(() -> head.messages.isEmpty()));
        // Only the header row is left.
        assertTrue(Wait.until(() -> apply.getAdapter().getCount() == 1));
    }

    @Test
    public void systemMessagesComeTenAPageAndAPullUpLoadsTheNextEvenAfterAFailedOne() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000015", "01", "chn-pep-1a");
        for (int i = 1; i <= 12; i++) {
            system(teacher, "消息" + i);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView system = list(messages, SysMsgFragment.class);
        // There are 11 rows: the header and the first ten messages.
        assertTrue(Wait.until(() -> system.getAdapter().getCount() == 11));
        // Messages are newest first, so "消息12" is at the top.
        assertEquals("消息12", text(row(system, 0), R.id.sys_message_content));

        system.setSelection(10);
        // The list has to be scrolled to its end before a drag upward counts as a pull up rather
        // than a scroll.
        assertTrue(Wait.until(() -> !system.canScrollVertically(1)));
        PullToRefreshListView pull = (PullToRefreshListView) system.getParent();
        // the next page fails to come once; the next pull-up asks for it again
        ClassScreens.failing(() -> {
            // Dragging from 400 to 100 is a pull up. Its request fails while the server is in
            // maintenance mode.
            ClassScreens.pull(pull, 400, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(Wait.until(() -> !pull.isRefreshing()));
        });
        // The failed page adds nothing, so the count stays at 11.
        assertEquals(11, system.getAdapter().getCount());
        ClassScreens.pull(pull, 400, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next pull up asks for the same page again and gets the last two messages, giving 13
        // rows.
        assertTrue(Wait.until(() -> system.getAdapter().getCount() == 13));
        // After both pages are loaded, none of the teacher's messages is still marked unread.
        assertFalse(teacher.messages.stream().anyMatch(message -> !message.get("read").getAsBoolean()));
    }
}
