/*
 * Builds a class bean the way the create screen passes it, opens the class detail screen with it
 * and follows it to the invitation screen. The invitation text is checked for the class's code.
 * The share2weixin button is checked for its toast when no client is installed. share2more is
 * checked for a chooser wrapping an ACTION_SEND whose text ends with the invitation link. A second
 * test opens the screen with no extras.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.net.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** The invitation of a fresh class: its text with the class code, shared without WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ClassInvitationActivityTest {

    @Test
    public void aFreshClassOpensItsInvitationWithTheCode() throws Exception {
        Store.Teacher me = Accounts.loggedIn("13610000041", "02", "math-pep-1a");
        Store.SchoolClass schoolClass = Accounts.headOf(me, "STAGE0", "9班");
        // What the create screen hands on for a class it has just created.
        ClassBean created = new ClassBean();
        created.setTeacherNum(1);
        created.setStudentNum(0);
        created.setGradeName("");
        created.setClassName("班级详情");
        created.setClassId(schoolClass.classId);
        created.setHeadTeacherName(me.mobile);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent().putExtra("classBean", created)).setup().get();
        // The detail screen goes straight on to the invitation for this bean, so its next started
        // intent is checked before anything is tapped.
        Intent next = Wait.nextScreen(detail);
        assertEquals(ClassInvitationActivity.class.getName(), next.getComponent().getClassName());

        ClassInvitationActivity invitation = Robolectric.buildActivity(ClassInvitationActivity.class, next).setup().get();
        TextView text = invitation.findViewById(R.id.ci_text);
        // The text is filled only after the screen has started, so the test waits for it before
        // reading its contents.
        assertTrue(Wait.until(() -> text.getText().length() > 0));
        assertTrue(text.getText().toString().startsWith("欢迎加入[张老师]创建的[一年级9班]。"));
        // The code comes from the store's class, so the screen must have fetched it for this class
        // id.
        assertTrue(text.getText().toString().contains("在加入班级中输入班级码" + schoolClass.classCode + "。"));

        Wait.click(invitation, R.id.share2weixin);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The toast leaves the screen open.
        assertFalse(invitation.isFinishing());

        Wait.click(invitation, R.id.share2more);
        // share2more starts a chooser, and the actual send intent is the chooser's EXTRA_INTENT.
        Intent send = Wait.nextScreen(invitation).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message must end with API.CLASS_INVITAION filled in with the device UUID and the
        // class code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                String.format(API.CLASS_INVITAION, MyApplication.getUUID(), schoolClass.classCode)));
    }

    @Test
    public void withoutAClassItsErrorShowsAndWeChatSharingStillAnswers() throws Exception {
        Backend.startInProcess();
        ClassInvitationActivity invitation = Robolectric.buildActivity(ClassInvitationActivity.class).setup().get();
        // With no classBean extra the error message shows at once, without a wait.
        assertTrue(Wait.shown(invitation, "数据传递错误，请重试") != null);
        Wait.click(invitation, R.id.share2weixin);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
