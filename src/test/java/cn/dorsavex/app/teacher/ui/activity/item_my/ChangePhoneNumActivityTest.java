/*
 * Opens the phone change screen with a bean carrying a mobile number and checks the number shown.
 * It taps the change button to swap the shown layout for the form, then taps the message button
 * with the form still empty.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change phone number: the current number, then the form behind the pinned button ids. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumActivityTest {

    @Test
    public void showsTheNumberAndTheButtonRevealsTheForm() {
        TeacherBaseInfo info = new TeacherBaseInfo();
        info.setMobile("13700000002");
        ChangePhoneNumActivity change = Robolectric.buildActivity(ChangePhoneNumActivity.class,
                new Intent().putExtra("bean", info)).setup().get();
        assertEquals("当前手机号：13700000002", ((TextView) change.findViewById(R.id.show_phone_text)).getText().toString());

        Wait.click(change, R.id.btn_change_phone);
        // The shown layout goes GONE, not INVISIBLE, so it gives up its space to the form.
        assertEquals(View.GONE, change.findViewById(R.id.show_phone_layout).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.change_phone_layout).getVisibility());

        Wait.click(change, R.id.btn_cp_message);
        // With nothing entered, the expected toast is the hint_password string. The string is read
        // through the activity, so the test follows the resource.
        assertEquals(change.getString(R.string.hint_password), ShadowToast.getTextOfLatestToast());
    }
}
