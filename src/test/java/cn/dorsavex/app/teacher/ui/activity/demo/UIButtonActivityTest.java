/*
 * Starts the button demo and the text demo and checks the layouts they inflate. The button demo's
 * root must have three children, the third of them disabled. The text demo's second child must
 * show its body sample.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two layout demos open with their samples. */
@RunWith(RobolectricTestRunner.class)
public class UIButtonActivityTest {

    @Test
    public void buttonAndTextDemosShowTheirSamples() {
        ViewGroup buttons = content(Robolectric.buildActivity(UIButtonActivity.class).setup().get());
        assertEquals(3, buttons.getChildCount());
        assertFalse(((Button) buttons.getChildAt(2)).isEnabled());

        ViewGroup texts = content(Robolectric.buildActivity(UITextActivity.class).setup().get());
        assertEquals("正文文字", ((TextView) texts.getChildAt(1)).getText().toString());
    }

    private static ViewGroup content(Activity activity) {
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // activity's own layout root.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
