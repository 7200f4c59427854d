/*
 * Tests the gift list. Once the backend answers, the list shows three gift kinds in a fixed order,
 * each with the count the backend returns.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** My gifts: the three kinds of gift with their counts. */
@RunWith(RobolectricTestRunner.class)
public class GiftListActivityTest {

    @Test
    public void showsEachGiftWithItsCount() throws Exception {
        // The test only starts the backend, with no logged-in teacher, and the list still loads.
        Backend.startInProcess();
        GiftListActivity gifts = Robolectric.buildActivity(GiftListActivity.class).setup().get();
        ListView list = gifts.findViewById(R.id.gift_listview);
        // This list has no header row, so child i is gift i.
        assertTrue(Wait.until(() -> list.getChildCount() == 3));

        // The names and counts are the ones the in-process backend serves for gifts.
        String[][] shown = {{"玫瑰", "0"}, {"太阳花", "20"}, {"风菱子", "88"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.gift_type)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.gift_count)).getText().toString());
        }
    }
}
