/*
 * Builds an expandable list of classes in which every group has exactly one child row, and that
 * row hosts a GridView of the class's students through WorkAssignStudentAdapter. The adapter is
 * also the grids' item-click listener: each grid stores its group position in its tag, and
 * onItemClick reads it back. It then forwards the grid, the group position and the student
 * position to the Callback. A fresh WorkAssignStudentAdapter is built on every getChildView, so
 * changed selections show once the list redraws.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AssignGroupBean;

import java.util.List;

/**
 * 分组布置的班级列表：每个班级一组，组内只有一行，是该班学生的格子。
 * 格子的点击连同班级位置交给 Callback（同 WorkAssignStudentExpdListAdapter）。
 */
public class WorkAssignGroupExpdListAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {
    Context context;
    List<AssignGroupBean> assignGroupBeanList;

    /**
     * Must be non-null, since onItemClick calls it without a check.
     */
    private Callback mCallback;

    public WorkAssignGroupExpdListAdapter(Context context, List<AssignGroupBean> assignGroupBeanList, Callback callback) {
        this.context = context;
        this.assignGroupBeanList = assignGroupBeanList;
        this.mCallback = callback;
    }

    /**
     * Replaces the reference only; the caller has to call notifyDataSetChanged afterwards.
     */
    public void setList(List<AssignGroupBean> list) {
        this.assignGroupBeanList = list;
    }

    @Override
    public int getGroupCount() {
        return assignGroupBeanList.size();
    }

    @Override
    public int getChildrenCount(int parentPos) {
        // Always one child, even for a class with no students; that row's grid then shows its
        // empty view.
        return 1;
    }

    @Override
    public Object getGroup(int parentPos) {
        return assignGroupBeanList.get(parentPos);
    }

    @Override
    public Object getChild(int parentPos, int childPos) {
        // The single child is the class's whole student list, whatever childPos is.
        return assignGroupBeanList.get(parentPos).getStudentInfos();
    }

    @Override
    public long getGroupId(int parentPos) {
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int parentPos, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.work_assign_group_parent_item, null);
        }
        ImageView parentImg = (ImageView) convertView.findViewById(R.id.work_assign_parent_arrow);
        // The arrow points up while the group is expanded and down while it is collapsed.
        parentImg.setBackgroundResource(isExpanded ? R.mipmap.work_assign_parent_arrow_up : R.mipmap.work_assign_parent_arrow_down);
        TextView text = (TextView) convertView.findViewById(R.id.work_assign_parent_title);
        text.setText(assignGroupBeanList.get(parentPos).getCalssName());
        return convertView;
    }

    @Override
    public View getChildView(int parentPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.work_assign_group_child_item, null);
        }
        GridView gridView = (GridView) convertView.findViewById(R.id.work_assign_gridview_group);
        gridView.setEmptyView(convertView.findViewById(R.id.empty_list_view_group));
        // A new adapter on each call means the grid always reflects the current student beans and
        // their selected flags.
        gridView.setAdapter(new WorkAssignStudentAdapter(context, assignGroupBeanList.get(parentPos).getStudentInfos()));
        // onItemClick 从 tag 取回班级位置
        gridView.setTag(parentPos);
        // One listener serves every class's grid; the tag set above tells the grids apart.
        gridView.setOnItemClickListener(this);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int parentPos, int childPos) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getTag returns the boxed Integer stored in getChildView, and the cast unboxes it. A
        // click on the fourth student of the second class calls back with (grid, 1, 3).
        mCallback.clickGroupGridView(parent, (int) parent.getTag(), position);
    }

    public interface Callback {
        /**
         * view is the clicked grid, parentPos the class index, and childPos the student index
         * within that class.
         */
        void clickGroupGridView(View view, int parentPos, int childPos);
    }
}
