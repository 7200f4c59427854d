/*
 * Backs an expandable list of wrong-problem collections: each WrngPrbCollection is a group headed
 * by its title, and its wrongProblems are the children, shown as title and text with an optional
 * checkbox. Group and child positions are kept as view tags keyed by the two layout ids, and the
 * adapter listens to every checkbox, passing the tapped one's positions to the Callback.
 * isShowCheckbox and each problem's isSelected only take effect when rows are drawn again.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.WrngPrbCollection;
import cn.dorsavex.app.teacher.bean.WrongProblem;
import cn.dorsavex.hlbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    List<WrngPrbCollection> lists = new ArrayList<>();

    Context context;
    public boolean isShowCheckbox = false;
    private Callback mCallback;

    public MyExpandableListViewAdapter(Context context, List<WrngPrbCollection> lists,Callback callback) {
        this.context = context;
        this.lists = lists;
        this.mCallback=callback;
    }

    /**
     * Only swaps the reference; rows show the new data once the list view asks for them again.
     */
    public void setList(List<WrngPrbCollection> data) {
        this.lists = data;
    }


    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int parentPos) {
        return lists.get(parentPos).wrongProblems.size();
    }

    @Override
    public Object getGroup(int parentPos) {
        return lists.get(parentPos);
    }

    @Override
    public Object getChild(int parentPos, int childPos) {
        return lists.get(parentPos).wrongProblems.get(childPos);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so an id does not follow its item
     * when the data changes.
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
    public View getGroupView(int parentPos, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            view = inflater.inflate(R.layout.wpc_parent_item, null);
        }
        // Tags keyed by the two layout ids record parent and child position; group rows store -1
        // as the child so a tag reader can tell a header from a problem row.
        view.setTag(R.layout.wpc_parent_item, parentPos);
        view.setTag(R.layout.wpc_child_item, -1);
        TextView text = view.findViewById(R.id.wpc_parent_title);
        text.setText(lists.get(parentPos).title);
        return view;
    }

    @Override
    public View getChildView(int parentPos, int childPos, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            view = inflater.inflate(R.layout.wpc_child_item, null);
        }
        view.setTag(R.layout.wpc_parent_item, parentPos);
        view.setTag(R.layout.wpc_child_item, childPos);


        CheckBox cb =  view.findViewById(R.id.wpc_checkbox);
        // Tags on the checkbox itself let onClick recover both positions from the clicked view
        // alone, and they are rewritten on every bind because reused views move between positions.
        cb.setOnClickListener(this);
        cb.setTag(R.layout.wpc_parent_item, parentPos);
        cb.setTag(R.layout.wpc_child_item, childPos);

        WrongProblem wp = lists.get(parentPos).wrongProblems.get(childPos);
        TextView text = view.findViewById(R.id.wpc_child_text);
        text.setText(wp.title + "\n" + wp.text);

        // setChecked runs on every bind so a reused row shows this problem's selection and not the
        // last one's; the adapter itself never writes isSelected.
        cb.setChecked(wp.isSelected);
        LogUtils.e("wrong", "parentPos:" + parentPos + ",childPos:" + childPos + ",wp.isSelected:" + wp.isSelected);
        if (isShowCheckbox) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int parentPos, int childPos) {
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wpc_checkbox:
                // The casts unbox the Integer tags set in getChildView, and mCallback must be
                // non-null since the call is not guarded.
                mCallback.clickCheckBox(v,(Integer)v.getTag(R.layout.wpc_parent_item),(Integer)v.getTag(R.layout.wpc_child_item));
            break;
        }
    }
    public interface Callback{
        void clickCheckBox(View v,int parentPos,int childPos);
    }
}
