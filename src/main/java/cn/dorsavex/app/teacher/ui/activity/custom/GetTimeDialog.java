/*
 * Shows a wheel of the given time strings in a dialog and reports the chosen index to a listener
 * when the confirm button is pressed. The caller builds it with the list, may set the starting
 * index and the listener, and then shows it. onCreate builds the wheel from those values on first
 * show. A tap on confirm, cancel or the root view always dismisses the dialog, and only confirm
 * calls back.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlview.widget.wheelview.adapters.AbstractWheelTextAdapter;
import cn.dorsavex.hlview.widget.wheelview.views.WheelView;

import java.util.List;

/**
 * 建议时长选择：一个滚轮列出 times 中的时长（分钟），确定后把所选位置交给监听
 */
public class GetTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private List<String> times;
    /**
     * Index selected when the wheel is built; it stays 0 unless setTimeposition runs first.
     */
    private int timePosition = 0;
    private WheelView wvTime;
    private OnTimeCListener onTimeCListener;

    public GetTimeDialog(Context context, List<String> times) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.times = times;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_time);
        wvTime = (WheelView) findViewById(R.id.wv_time);
        wvTime.setVisibleItems(5);
        // The adapter and the wheel both read timePosition only here, so a later setTimeposition
        // call does not move the wheel.
        wvTime.setViewAdapter(new TextAdapter(context, times, timePosition));
        wvTime.setCurrentItem(timePosition);
        findViewById(R.id.btn_time_sure).setOnClickListener(this);
        findViewById(R.id.btn_time_cancel).setOnClickListener(this);
        findViewById(R.id.get_time_root).setOnClickListener(this);
    }

    /**
     * 打开时选中的位置，在 show() 之前设置
     */
    public void setTimeposition(int timePosition) {
        this.timePosition = timePosition;
    }

    @Override
    public void onClick(View v) {
        // The listener gets the wheel's index, not the string; with no listener set, the dialog
        // just closes.
        if (v.getId() == R.id.btn_time_sure && onTimeCListener != null) {
            onTimeCListener.onClick(wvTime.getCurrentItem());
        }
        dismiss();
    }

    public void setAddresskListener(OnTimeCListener onTimeCListener) {
        this.onTimeCListener = onTimeCListener;
    }

    public interface OnTimeCListener {
        void onClick(int timePos);
    }

    /**
     * 文字列表的滚轮项，行布局同 GetAreaDialog
     */
    static class TextAdapter extends AbstractWheelTextAdapter {
        private List<String> list;

        TextAdapter(Context context, List<String> list, int currentItem) {
            super(context, R.layout.item_area, 0, currentItem, 20, 12);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            // A null list throws here; an empty one gives a wheel with no items.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
