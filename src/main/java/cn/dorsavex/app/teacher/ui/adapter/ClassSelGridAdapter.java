/*
 * Shows one ClassBean per text cell and colours it by state.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Grid of class names to create. A class already created is greyed out, a selected one is
 * highlighted.
 */
public class ClassSelGridAdapter extends BaseListAdapter<ClassBean> {

    public ClassSelGridAdapter(Context context, List<ClassBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must itself be a TextView, because the recycled view is cast
        // directly.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_text, parent, false);
        }
        ClassBean bean = list.get(position);
        TextView text = (TextView) convertView;
        text.setText(bean.getClassName());
        // Both colours are set on every call, so a recycled cell never keeps the previous class's
        // state.
        int textColor = R.color.h_font_nomal;
        int background = R.color.choose_item_bg;
        // The created state is checked first, so a class that is both created and selected shows
        // the greyed colours.
        if (bean.isCreated()) {
            textColor = R.color.font_darkgrey;
            background = R.color.choose_item_disabled;
        } else if (bean.isSelected()) {
            textColor = R.color.h_white;
            background = R.color.h_main;
        }
        text.setTextColor(ContextCompat.getColor(mContext, textColor));
        text.setBackgroundColor(ContextCompat.getColor(mContext, background));
        return convertView;
    }
}
