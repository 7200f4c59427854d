/*
 * Opens the dialog activity in its "custom" and "common" styles and reads what each button hands
 * back. The open helper builds the activity from the given extras. The result helper asserts that
 * the activity finished with RESULT_OK and returns the KEY_RESULT string, so it only suits the
 * confirm paths; the cancel path is checked by hand.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The pay/confirm dialog: what its confirm button hands back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class KoalaDialogActivityTest {

    private static KoalaDialogActivity open(Intent intent) {
        return Robolectric.buildActivity(KoalaDialogActivity.class, intent).setup().get();
    }

    private static String result(Activity dialog) {
        ShadowActivity shadow = shadowOf(dialog);
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra(KoalaDialogActivity.KEY_RESULT);
    }

    @Test
    public void customPaysWithGoldOrTheChosenRebate() {
        KoalaDialogActivity rebates = open(new Intent().putExtra("style", "custom")
                .putExtra("goldAmount", 30).putExtra("rebateCount", 2));
        CheckBox gold = rebates.findViewById(R.id.custom_gold_checkbox);
        // Gold starts checked, and checking the rebate box clears it, so the two choices exclude
        // each other. Confirming with the rebate chosen returns "2".
        assertTrue(gold.isChecked());
        Wait.click(rebates, R.id.custom_rebate_checkbox);
        assertFalse(gold.isChecked());
        Wait.click(rebates, R.id.custom_style_right_button);
        assertEquals("2", result(rebates));

        // Without a rebateCount extra the rebate box is disabled, only gold remains, and
        // confirming returns "1".
        KoalaDialogActivity none = open(new Intent().putExtra("style", "custom").putExtra("goldAmount", 30));
        assertFalse(none.findViewById(R.id.custom_rebate_checkbox).isEnabled());
        Wait.click(none, R.id.custom_style_right_button);
        assertEquals("1", result(none));
    }

    @Test
    public void commonConfirmReturnsTwoAndCancelReturnsNothing() {
        KoalaDialogActivity confirm = open(new Intent().putExtra("style", "common"));
        Wait.click(confirm, R.id.common_style_right_button);
        assertEquals("2", result(confirm));

        // Cancel finishes with RESULT_CANCELED, so the result helper, which requires RESULT_OK, is
        // not used here.
        KoalaDialogActivity cancel = open(new Intent().putExtra("style", "common"));
        Wait.click(cancel, R.id.common_style_left_button);
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }
}
