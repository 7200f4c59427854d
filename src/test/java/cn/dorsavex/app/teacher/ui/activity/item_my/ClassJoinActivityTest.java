/*
 * Tests joining a class by its code against the in-process backend. A code that matches no class
 * shows a notice, empties the input and keeps the result panel hidden. A matching code shows the
 * class with its head, and tapping join leaves two records in the store: the teacher is added as a
 * member with status "2", and an "apply" message is sent to the head. The two searches run in
 * order on one screen, so the second one begins from the form that the failed search reset.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Joining a class by its code: an unknown code resets the form; a found class takes the application. */
@RunWith(RobolectricTestRunner.class)
public class ClassJoinActivityTest {

    @Test
    public void searchesTheCodeAndAppliesToTheHead() throws Exception {
        // The head is only registered, while the applicant is the one logged in, so the
        // application is sent as that applicant.
        Store.Teacher head = Accounts.registered("13610000011", "01", "chn-pep-1a");
        head.userName = "钱老师";
        Store.SchoolClass schoolClass = Accounts.headOf(head, "STAGE0", "6班", "丙");
        Store.Teacher me = Accounts.loggedIn("13610000012", "02", "math-pep-1a");
        ClassJoinActivity join = Robolectric.buildActivity(ClassJoinActivity.class).setup().get();
        EditText input = join.findViewById(R.id.cj_input);

        // "000000" is expected to match no class, because the only class made in this test is the
        // one built above.
        input.setText("000000");
        Wait.click(join, R.id.cj_opr);
        assertTrue(Wait.until(() -> Wait.shown(join, "没有找到该班级，请核对班级码") != null));
        // A failed search empties the input, so the code for the next search is typed into a blank
        // field.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, join.findViewById(R.id.cls_search_result).getVisibility());

        input.setText(schoolClass.classCode);
        Wait.click(join, R.id.cj_opr);
        assertTrue(Wait.until(() -> join.findViewById(R.id.cls_join).getVisibility() == View.VISIBLE));
        // The title is the grade for STAGE0, which is "一年级", followed by the class name "6班". The
        // info line shows the head's userName as set above.
        assertEquals("一年级6班", ((TextView) join.findViewById(R.id.cls_search_result_title)).getText().toString());
        assertEquals("钱老师", ((TextView) join.findViewById(R.id.cls_search_result_info)).getText().toString());

        Wait.click(join, R.id.cls_join);
        assertTrue(Wait.until(() -> Wait.shown(join, "申请成功，请等待班主任审核") != null));
        // Index 1 assumes the class held exactly one teacher entry, from headOf, before the
        // application was added.
        Store.Member member = schoolClass.teachers.get(1);
        assertEquals(me.id, member.teacherId);
        assertEquals("2", member.joinStatus);
        // The head had no messages before this, so the application is the first one in the list.
        JsonObject apply = head.messages.get(0);
        assertEquals("apply", apply.get("type").getAsString());
        assertEquals(me.id, apply.get("senderId").getAsString());
        assertEquals("2", apply.get("applystatus").getAsString());
        assertEquals(schoolClass.classId, apply.get("classId").getAsString());
    }
}
