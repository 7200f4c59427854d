/*
 * Binds each CorrectStudents entry to one recycled row through BaseListAdapter.bindView. The row
 * shows the user name, and corrected students get a suffix and a lighter text colour.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CorrectStudents;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 批改页面的学生名单，已批改（status 为 6）的学生灰色显示
 */
public class CorrectStudentAdapter extends BaseListAdapter<CorrectStudents> {

    public CorrectStudentAdapter(Context context, List<CorrectStudents> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_correct_student, parent, false);
        }
        CorrectStudents bean = list.get(position);
        // The status is compared as a string, so only "6" counts as corrected, and a null status
        // counts as not corrected without throwing.
        boolean corrected = "6".equals(bean.getStatus());
        // The inflated layout root is cast straight to TextView, so item_correct_student must be a
        // bare TextView.
        TextView name = (TextView) convertView;
        name.setText(corrected ? bean.getUserName() + "（已批改）" : bean.getUserName());
        name.setTextColor(ContextCompat.getColor(mContext, corrected ? R.color.h_font_small : R.color.h_font_nomal));
        return convertView;
    }
}
