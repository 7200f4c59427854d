/*
 * Binds TextBookBean items into a choice grid of bare TextViews from item_choose_text. Each cell
 * shows the book's name and takes its colours from isSelected, the same look as SubjectAdapter.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Grid of textbooks by name. The textbook whose isSelected is set is highlighted.
 */
public class TextBookAdapter extends BaseListAdapter<TextBookBean> {

    public TextBookAdapter(Context context, List<TextBookBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_text, parent, false);
        }
        TextBookBean bean = list.get(position);
        TextView text = (TextView) convertView;
        text.setText(bean.getName());
        // Colours are set in both states, so recycled cells never carry a stale highlight. Which
        // book is selected depends only on whoever sets isSelected on the beans.
        text.setTextColor(ContextCompat.getColor(mContext, bean.isSelected ? R.color.h_white : R.color.h_font_nomal));
        text.setBackgroundColor(ContextCompat.getColor(mContext, bean.isSelected ? R.color.h_main : R.color.choose_item_bg));
        return convertView;
    }
}
