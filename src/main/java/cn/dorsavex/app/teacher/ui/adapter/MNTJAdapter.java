/*
 * Shows one MNTJBean per row by rendering its paper name, which may contain HTML markup, into the
 * mntj_name text view of a recycled item_list_mntj row.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.MNTJBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 模拟套卷列表，每行一份试卷的名称
 */
public class MNTJAdapter extends BaseListAdapter<MNTJBean> {

    public MNTJAdapter(Context context, List<MNTJBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_mntj, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.mntj_name);
        // Html.fromHtml turns tags in the paper name into styled text, so markup is shown
        // formatted rather than as raw tags.
        name.setText(Html.fromHtml(list.get(position).getPaperName()));
        return convertView;
    }
}
