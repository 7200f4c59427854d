/*
 * Drives an expandable list in which each group is one class from the AssignStudentBean list and
 * holds a single child row: a grid of that class's students. getGroupView draws the class name
 * with an up or down arrow according to the expanded state. getChildView builds a new student grid
 * adapter on every bind and tags the grid with its group position. A tap on a grid cell arrives at
 * onItemClick, which reads that tag back and reports the group and cell positions to the Callback
 * supplied at construction. setList only swaps the list reference and does not notify the view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.AssignStudentBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAssignStudentExpdListAdapter extends BaseExpandableListAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    /**
     * Both constructors replace this empty list with the caller's list, which is kept by reference
     * rather than copied.
     */
    List<AssignStudentBean> assignStudentBeanList = new ArrayList();
    /**
     * Holds only the adapter of the child row bound most recently, because each getChildView call
     * replaces it.
     */
    WorkAssignStudentAdapter studentAdapter;

    /**
     * Receives grid cell taps from onItemClick; only the three-argument constructor sets it.
     */
    private Callback mCallback;

    public WorkAssignStudentExpdListAdapter(Context context,
                                            List<AssignStudentBean> assignStudentBeanList) {
        this.context = context;
        this.assignStudentBeanList = assignStudentBeanList;
    }

    public WorkAssignStudentExpdListAdapter(Context context, List<AssignStudentBean> assignStudentBeanList, Callback callback) {
        this.context = context;
        this.assignStudentBeanList = assignStudentBeanList;
        this.mCallback = callback;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must request the
     * redraw.
     */
    public void setList(List<AssignStudentBean> list) {
        this.assignStudentBeanList = list;
    }

    @Override
    public int getGroupCount() {
        return assignStudentBeanList.size();
    }

    /**
     * Every class has exactly one child, the whole student grid, so the count is 1 for any group.
     */
    @Override
    public int getChildrenCount(int parentPos) {
        return 1;
    }

    @Override
    public Object getGroup(int parentPos) {
        return assignStudentBeanList.get(parentPos);
    }

    /**
     * Returns the group's whole student list and ignores childPos, since position 0 is the only
     * child.
     */
    @Override
    public Object getChild(int parentPos, int childPos) {
        return assignStudentBeanList.get(parentPos).getStudentInfos();
    }

    /**
     * Ids are plain positions, and hasStableIds reports false to match.
     */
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
    public View getGroupView(int parentPos, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and the layout is inflated only when there is nothing
        // to recycle.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.work_assign_group_parent_item, null);
        }
        ImageView parentImg = (ImageView) convertView.findViewById(R.id.work_assign_parent_arrow);
        if (isExpanded) {
            parentImg.setBackgroundResource(R.mipmap.work_assign_parent_arrow_up);
        } else {
            parentImg.setBackgroundResource(R.mipmap.work_assign_parent_arrow_down);
        }
        // The two layout ids serve as tag keys: group rows store a child position of -1, while
        // child rows store their real child position.
        convertView.setTag(R.layout.work_assign_group_parent_item, parentPos);
        convertView.setTag(R.layout.work_assign_group_child_item, -1);

        TextView text = (TextView) convertView.findViewById(R.id.work_assign_parent_title);
        text.setText(assignStudentBeanList.get(parentPos).getCalssName());
        return convertView;
    }

    @Override
    public View getChildView(int parentPos, int childPos, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.work_assign_group_child_item, null);
        }
        convertView.setTag(R.layout.work_assign_group_parent_item, parentPos);
        convertView.setTag(R.layout.work_assign_group_child_item, childPos);
        GridView gridView = (GridView) convertView.findViewById(R.id.work_assign_gridview_group);
        LinearLayout emptyGroupLayout = (LinearLayout) convertView.findViewById(R.id.empty_list_view_group);
        // The empty layout replaces the grid when the class has no students.
        gridView.setEmptyView(emptyGroupLayout);

        // A new adapter is bound every time, so a recycled child view never keeps showing a
        // previous class's students.
        studentAdapter = new WorkAssignStudentAdapter(context, assignStudentBeanList.get(parentPos).getStudentInfos());
        gridView.setAdapter(studentAdapter);
        // The group position is stored on the grid because this single listener serves every grid.
        // For example, tapping the third student in the second class calls
        // clickStudentGridView(grid, 1, 2).
        gridView.setTag(parentPos);
        gridView.setOnItemClickListener(this);
        return convertView;
    }

    /**
     * Returning true lets the child row be selected.
     */
    @Override
    public boolean isChildSelectable(int parentPos, int childPos) {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The parent's tag is the group position set in getChildView, and position is the cell's index
     * within that class's student list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCallback.clickStudentGridView(parent, (int) parent.getTag(), position);
    }

    public interface Callback {
        void clickStudentGridView(View view, int parentPos, int childPos);
    }

}
