/*
 * Binds SubjectBean items into a choice grid whose cells are bare TextViews from item_choose_text.
 * Each cell shows the bean's label, and its text and background colours swap according to the
 * bean's isSelected flag.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.SubjectBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Grid of subjects by label. The subject whose isSelected is set is highlighted.
 */
public class SubjectAdapter extends BaseListAdapter<SubjectBean> {

    public SubjectAdapter(Context context, List<SubjectBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_text, parent, false);
        }
        SubjectBean bean = list.get(position);
        TextView text = (TextView) convertView;
        text.setText(bean.getLabel());
        // Text and background colours are both set on every bind, so a recycled cell always shows
        // the current bean: selected gives white text on the main colour, unselected gives normal
        // text on the item background.
        text.setTextColor(ContextCompat.getColor(mContext, bean.isSelected ? R.color.h_white : R.color.h_font_nomal));
        text.setBackgroundColor(ContextCompat.getColor(mContext, bean.isSelected ? R.color.h_main : R.color.choose_item_bg));
        return convertView;
    }
}
