/*
 * Binds AssignClassBean items to item_grid_assign cells. Each cell shows the class name with its
 * student count and passes the bean's selected flag to the text view.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AssignClassBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 布置页面的班级格子：班级名和人数，选中的班级高亮
 */
public class WorkAssignClassAdapter extends BaseListAdapter<AssignClassBean> {

    public WorkAssignClassAdapter(Context context, List<AssignClassBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_assign, parent, false);
        }
        AssignClassBean bean = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_grid_assign_name);
        // For a class named "A" with 30 students this reads "A(30人)".
        name.setText(bean.getClassName() + "(" + bean.getStudNum() + "人)");
        // This sets only the view's selected state; any visible change comes from state-based
        // resources on the view.
        name.setSelected(bean.isSelected());
        return convertView;
    }
}
