/*
 * Drives an ExpandableListView from a list of CorrectQuestion groups, each holding a list of
 * CorrectQuestion.ListBean children. Group rows show the group title. Child rows show a 1-based
 * number within the group, a highlight when the child's isSelected flag is set, and a coloured
 * word for its result code. The adapter keeps no selection state of its own: callers flip
 * isSelected on the beans or swap the list with setList, then ask the list view to refresh.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.CorrectQuestion;

import java.util.List;

/**
 * 批改页面的题目树：每个大题一组，组内是小题的题号和批改结果，选中的小题高亮
 */
public class StudentsExpListAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private, so other classes in this package can read or replace the context and list
     * directly.
     */
    Context context;
    List<CorrectQuestion> list;

    public StudentsExpListAdapter(Context context, List<CorrectQuestion> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only replaces the reference; unlike BaseListAdapter.setList it does not call
     * notifyDataSetChanged, so the caller has to do that.
     */
    public void setList(List<CorrectQuestion> list) {
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so it is still shown and
        // can be expanded without throwing.
        return list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for child positions below getChildrenCount, which is zero when the group's
        // list is null.
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, matching hasStableIds returning false: they name a slot in the
        // current list, not a particular question.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_correct_question_group, parent, false);
        }
        ((TextView) convertView).setText(list.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_correct_question, parent, false);
        }
        CorrectQuestion.ListBean bean = list.get(groupPosition).getList().get(childPosition);
        // Both branches set the background, so a recycled child row never keeps the previous row's
        // highlight.
        convertView.setBackgroundResource(bean.isSelected ? R.color.holo_green_light : android.R.color.transparent);
        ((TextView) convertView.findViewById(R.id.correct_question_num)).setText(String.valueOf(childPosition + 1));
        TextView result = (TextView) convertView.findViewById(R.id.correct_question_result);
        // 结果：0 对，2 半对，1 错，空为未批改
        if ("0".equals(bean.getResult())) {
            result.setText("对");
            result.setTextColor(ContextCompat.getColor(context, R.color.font_green));
        } else if ("2".equals(bean.getResult())) {
            result.setText("半对");
            result.setTextColor(ContextCompat.getColor(context, R.color.holo_orange_light));
        } else if ("1".equals(bean.getResult())) {
            result.setText("错");
            result.setTextColor(ContextCompat.getColor(context, R.color.font_red));
        } else {
            result.setText("");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
