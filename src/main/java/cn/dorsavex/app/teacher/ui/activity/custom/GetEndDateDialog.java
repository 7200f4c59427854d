/*
 * The wheels hold positions, not values. The year is firstYear plus the year wheel's index, month
 * and day are the index plus one, and hour and minute are the index itself. onCreate reads the
 * fields that setDate filled, so setDate only takes effect if it runs before the dialog is first
 * shown; the constructor presets the current time. Changing the year or month rebuilds the day
 * wheel, and the sure button converts the wheel positions back into strings for the listener.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.wheelview.views.OnWheelChangedListener;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 截止时间选择：年、月、日、时、分五个滚轮，日数随年月变化。确定后把所选时间以文字交给监听，
 * 月、日、时、分补足两位
 */
public class GetEndDateDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * The year wheel holds firstYear and the two years after it.
     */
    private static final int YEAR_COUNT = 3;
    private Context context;
    private OnBirthListener onBirthListener;
    private WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute;
    private int firstYear;
    private int year, month, day, hour, minute;

    public GetEndDateDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so one is added to match the 1-based month that setDate
        // expects.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    /**
     * 打开时选中的时间，月和日从 1 开始，在 show() 之前设置
     */
    public void setDate(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_end_date);
        // Starting at the earlier of the preset year and the current year keeps a past preset year
        // on the wheel: it becomes index 0.
        firstYear = Math.min(year, Calendar.getInstance().get(Calendar.YEAR));
        int days = daysOf(year, month);
        wvYear = initWheel(R.id.wv_end_year, numbers(firstYear, firstYear + YEAR_COUNT - 1), year - firstYear);
        wvMonth = initWheel(R.id.wv_end_month, numbers(1, 12), month - 1);
        // The preset day is clamped into 1..days. For example, day 31 in a 30-day month selects
        // the 30th, index 29.
        wvDay = initWheel(R.id.wv_end_day, numbers(1, days), Math.max(Math.min(day, days), 1) - 1);
        wvHour = initWheel(R.id.wv_end_hour, numbers(0, 23), hour);
        wvMinute = initWheel(R.id.wv_end_minute, numbers(0, 59), minute);
        // Only the year and month change the number of days, so the other wheels need no listener.
        wvYear.addChangingListener(this);
        wvMonth.addChangingListener(this);
        findViewById(R.id.btn_end_date_sure).setOnClickListener(this);
        findViewById(R.id.btn_end_date_cancel).setOnClickListener(this);
        findViewById(R.id.get_end_date_root).setOnClickListener(this);
    }

    private WheelView initWheel(int id, List<String> items, int currentItem) {
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new GetTimeDialog.TextAdapter(context, items, currentItem));
        wheel.setCurrentItem(currentItem);
        return wheel;
    }

    /**
     * 年或月变化后，日的滚轮换成该月的天数，超出的日子落到月末
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Reads the current positions of both wheels rather than newValue, because either wheel
        // may have fired the call.
        int days = daysOf(firstYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1);
        // For example, index 30 (the 31st) becomes index 29 when the month changes to one with 30
        // days.
        int dayItem = Math.min(wvDay.getCurrentItem(), days - 1);
        wvDay.setCurrentItem(dayItem);
        wvDay.setViewAdapter(new GetTimeDialog.TextAdapter(context, numbers(1, days), dayItem));
    }

    @Override
    public void onClick(View v) {
        // The cancel button, the root and any other click only dismiss the dialog. The listener
        // runs only for the sure button, and only if one is set.
        if (v.getId() == R.id.btn_end_date_sure && onBirthListener != null) {
            onBirthListener.onClick(String.valueOf(firstYear + wvYear.getCurrentItem()),
                    twoDigits(wvMonth.getCurrentItem() + 1), twoDigits(wvDay.getCurrentItem() + 1),
                    twoDigits(wvHour.getCurrentItem()), twoDigits(wvMinute.getCurrentItem()));
        }
        dismiss();
    }

    /**
     * Builds an inclusive range of labels: numbers(1, 3) gives 01, 02, 03. Four-digit years pass
     * through unchanged.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits(i));
        }
        return list;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields, and Calendar's month is 0-based. getActualMaximum then
        // gives 28 or 29 for February depending on the year.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Without a listener, the sure button only dismisses the dialog.
     */
    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }
}
