/*
 * Lists TextBookBean names in rows made from the same item_choose_text layout as TextBookAdapter,
 * but with no selection colouring.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * List of textbooks by name, one row each.
 */
public class TextBookListAdapter extends BaseListAdapter<TextBookBean> {

    public TextBookListAdapter(Context context, List<TextBookBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_text, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
