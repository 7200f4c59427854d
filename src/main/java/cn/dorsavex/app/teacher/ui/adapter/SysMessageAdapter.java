/*
 * Binds SystemMessageBean.ListBean items to item_sys_message rows. The bean's content and time
 * fields are copied straight into two text views, found by id on each bind.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.SystemMessageBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * System messages: the text and the date it was sent.
 */
public class SysMessageAdapter extends BaseListAdapter<SystemMessageBean.ListBean> {

    public SysMessageAdapter(Context context, List<SystemMessageBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sys_message, parent, false);
        }
        // The time string is shown exactly as stored in the bean; nothing here parses or reformats
        // it.
        SystemMessageBean.ListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.sys_message_content)).setText(bean.content);
        ((TextView) convertView.findViewById(R.id.sys_message_time)).setText(bean.time);
        return convertView;
    }
}
