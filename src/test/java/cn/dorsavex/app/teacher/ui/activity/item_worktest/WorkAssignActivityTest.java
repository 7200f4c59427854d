package cn.dorsavex.app.teacher.ui.activity.item_worktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.app.teacher.ui.activity.custom.GetEndDateDialog;
import cn.dorsavex.app.teacher.ui.activity.custom.GetTimeDialog;
import cn.dorsavex.hlview.widget.XItem;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Assigning a paper: the suggested time and the deadline rows open their pickers and show the choice. */
@RunWith(RobolectricTestRunner.class)
public class WorkAssignActivityTest {

    private static Dialog pick(Dialog dialog, int[] wheels, int[] items, int sure) {
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        dialog.findViewById(sure).performClick();
        return dialog;
    }

    @Test
    public void theChosenMinutesAndDeadlineShowInTheirRows() throws Exception {
        Backend.startInProcess();
        PaperInfo paper = new Gson().fromJson("{paperName:'两位数加法',paperId:'p-1',testTime:20,score:100}", PaperInfo.class);
        WorkAssignActivity assign = Robolectric.buildActivity(WorkAssignActivity.class, new Intent()
                .putExtra("type", "布置作业").putExtra("examType", "101").putExtra("paperInfo", paper)).setup().get();
        // the class list has no endpoint here: the answer is an error
        assertTrue(Wait.until(() -> assign.findViewById(R.id.toolbar_pro).getVisibility() != View.VISIBLE));
        XItem time = assign.findViewById(R.id.work_assign_suggest_time);
        assertEquals("20分钟", time.getItemText());

        Wait.click(assign, R.id.work_assign_suggest_time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetTimeDialog);
        assertFalse(pick(ShadowDialog.getLatestDialog(), new int[]{R.id.wv_time}, new int[]{7}, R.id.btn_time_sure).isShowing());
        assertEquals("40分钟", time.getItemText());

        Wait.click(assign, R.id.work_assign_end_date);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetEndDateDialog);
        pick(ShadowDialog.getLatestDialog(), new int[]{R.id.wv_end_year, R.id.wv_end_month, R.id.wv_end_day,
                R.id.wv_end_hour, R.id.wv_end_minute}, new int[]{1, 2, 15, 20, 30}, R.id.btn_end_date_sure);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals(nextYear + "-03-16 20:30", ((XItem) assign.findViewById(R.id.work_assign_end_date)).getItemText());
    }
}
