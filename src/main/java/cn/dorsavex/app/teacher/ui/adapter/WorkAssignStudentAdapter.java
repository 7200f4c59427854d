/*
 * Binds one class's student beans into item_grid_assign cells, showing each user name and
 * mirroring the bean's selected flag onto the text view. WorkAssignGroupExpdListAdapter creates
 * one of these for each class grid.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AssignStudentBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 一个班级的学生格子，选中的学生高亮
 */
public class WorkAssignStudentAdapter extends BaseListAdapter<AssignStudentBean.StudentInfosBean> {

    public WorkAssignStudentAdapter(Context context, List<AssignStudentBean.StudentInfosBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_assign, parent, false);
        }
        AssignStudentBean.StudentInfosBean bean = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_grid_assign_name);
        name.setText(bean.getUserName());
        // The view's selected state follows the bean on every bind, so a selection shows by
        // toggling the bean and refreshing.
        name.setSelected(bean.isSelected());
        return convertView;
    }
}
