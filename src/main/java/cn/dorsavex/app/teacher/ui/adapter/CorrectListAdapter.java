/*
 * Renders homework-correction rows from CorrectBean items and reports taps on a row's submit-count
 * button to an optional callback. bindView writes the assign date with its weekday, the object and
 * title, and the submitted/total and corrected/submitted counts, then picks a plain count text or
 * a tappable button from the end flag. The adapter is the one click listener for all rows; the row
 * position reaches onClick through the button's tag, and getWeekOfDate turns a yyyy-MM-dd date
 * into a Chinese weekday name.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 作业
 */

public class CorrectListAdapter extends BaseListAdapter<CorrectBean> implements View.OnClickListener{
    Context context;
    CorrectClickInterface correctClickInterface;

    public CorrectListAdapter(Context context, List<CorrectBean> list) {
        super(context, list);
        this.context = context;
    }

    public CorrectListAdapter(Context context, List<CorrectBean> list, CorrectClickInterface correctClickInterface) {
        super(context, list);
        this.context = context;
        this.correctClickInterface = correctClickInterface;
    }

    @Override
    public View bindView(int position, View convertView, final ViewGroup parent) {
        CorrectBean correctBean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correct, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String date = correctBean.getAssignTime();
        String week = "";
        // Any failure in getWeekOfDate, such as a date not in yyyy-MM-dd form, is caught and week
        // stays empty, so the row still shows the raw date followed by a space.
        try{
            week = getWeekOfDate(date);
        }catch (Throwable e){
            e.printStackTrace();
        }
        //日期为yyyy-MM-dd格式
        holder.correctDate.setText(date + " " + week);
        holder.correctTitle.setText(correctBean.getCorrectObj());
        holder.correctContent.setText(correctBean.getTitle());
        // Text and button get the same label so whichever one is shown reads alike; e.g. 18 of 30
        // submitted gives the submit label then 18/30, and 12 corrected then gives the correct
        // label then 12/18.
        holder.correctSubmitNumText.setText(context.getString(R.string.correct_list_submit) + correctBean.getSubmitNum() +"/"+ correctBean.getAllNum());
        holder.correctSubmitNumBtn.setText(context.getString(R.string.correct_list_submit) + correctBean.getSubmitNum() +"/"+ correctBean.getAllNum());
        holder.correctCorrectNum.setText(context.getString(R.string.correct_list_correct) + correctBean.getCorrectNum() +"/"+ correctBean.getSubmitNum());
        // "yes" shows the marker image and the clickable button, "no" shows the plain text
        // instead; any other value leaves these visibilities as the view already had them.
        if ("yes".equals(correctBean.getEndFlag())) {
            holder.applyMessageImage.setVisibility(View.VISIBLE);
            holder.correctSubmitNumText.setVisibility(View.GONE);
            holder.correctSubmitNumBtn.setVisibility(View.VISIBLE);
        } else if ("no".equals(correctBean.getEndFlag())) {
            holder.applyMessageImage.setVisibility(View.GONE);
            holder.correctSubmitNumText.setVisibility(View.VISIBLE);
            holder.correctSubmitNumBtn.setVisibility(View.GONE);
        }
        // One listener serves every row, so the position tag set next is what tells onClick which
        // row was tapped; it is set on each bind because a recycled button still carries its
        // previous row's tag.
        holder.correctSubmitNumBtn.setOnClickListener(this);
        holder.correctSubmitNumBtn.setTag(position);
        return convertView;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.correct_submit_num_btn:
                // The tag holds the row position as an Integer, so it unboxes to the callback's
                // int. Without a callback (the two-argument constructor) the tap does nothing.
                if (correctClickInterface != null) {
                    correctClickInterface.clickSubmitNum((Integer) v.getTag());
                }
                break;

        }
    }

    public interface  CorrectClickInterface{
        void clickSubmitNum(int position);
    }

    /**
     * 根据给定的日期字符串，取得星期几。如周日、周一
     * @param pTime 为日期字符串，格式为yyyy-MM-dd
     * @return 星期几
     */
    public static String getWeekOfDate(String pTime) throws Throwable  {
            // Parsing and the Calendar below both use the default time zone, so the weekday read
            // back matches the written date.
            SimpleDateFormat   format = new   SimpleDateFormat("yyyy-MM-dd");
            Date   tmpDate   =   format.parse(pTime);
            String[] weekDaysName = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
            String[] weekDaysCode = { "0", "1", "2", "3", "4", "5", "6" };
            Calendar cal = Calendar.getInstance();
            cal.setTime(tmpDate);
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives an index 0
            // to 6 into weekDaysName; e.g. a Wednesday gives 4 - 1 = 3, which is 周三.
            int intWeek= cal.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDaysName[intWeek];
    }

    static class ViewHolder {
        @BindView(R.id.correct_title)
        TextView correctTitle;
        @BindView(R.id.correct_content)
        TextView correctContent;
        @BindView(R.id.correct_content_layout)
        LinearLayout correctContentLayout;
        @BindView(R.id.apply_message_image)
        ImageView applyMessageImage;
        @BindView(R.id.correct_submit_num_text)
        TextView correctSubmitNumText;
        @BindView(R.id.correct_submit_num_btn)
        Button correctSubmitNumBtn;
        @BindView(R.id.correct_correct_num)
        TextView correctCorrectNum;
        @BindView(R.id.correct_date)
        TextView correctDate;
        @BindView(R.id.apply_message_layout)
        LinearLayout applyMessageLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
