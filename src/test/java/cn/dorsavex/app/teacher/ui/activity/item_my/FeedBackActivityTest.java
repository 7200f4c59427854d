/*
 * Tests sending feedback. An empty message shows a toast and the screen stays open. A filled-in
 * one is stored on the backend together with the sender's teacher id and the contact number typed
 * in, after which the screen closes with a success toast.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Feedback: an empty one is refused; one with text is kept with the teacher's contact number. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void emptyIsRefusedAndTheFeedbackIsKept() throws Exception {
        Store.Teacher teacher = Accounts.loggedIn("13660000052", "01", "chn-pep-1a");
        Store store = Backend.startInProcess().store;
        // The count before the test marks where the new suggestion will be, because other tests
        // may already have added suggestions to the shared store.
        int before = store.suggestions.size();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Wait.click(feedback, R.id.fb_submit);
        // With nothing typed, the only result is the feedback_null toast, and the activity is not
        // finishing.
        assertEquals(feedback.getString(R.string.feedback_null), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.fb_info)).setText("希望增加作文批改");
        ((EditText) feedback.findViewById(R.id.fb_link_number)).setText("13660000052");
        Wait.click(feedback, R.id.fb_submit);
        assertTrue(Wait.until(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // The new suggestion is the one at index before, the first one added after the count was
        // taken.
        Store.Suggestion kept = store.suggestions.get(before);
        assertEquals(teacher.id, kept.teacherId);
        assertEquals("希望增加作文批改", kept.info);
        assertEquals("13660000052", kept.linkNumber);
    }
}
