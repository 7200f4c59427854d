/*
 * Binds each school row and shows a letter header on the row that starts a letter group. bindView
 * uses getPositionForSection to find that row. This works only when the list is sorted so each
 * letter's schools are adjacent, as PinyinComparator orders them.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Schools sorted by letter. The first school of each letter shows the letter above its name.
 */
public class SortAdapter extends BaseListAdapter<GetSchoolBean> {

    public SortAdapter(Context context, List<GetSchoolBean> list) {
        super(context, list);
    }

    /**
     * Shows the given list, for example the result of a filter.
     */
    public void updateListView(List<GetSchoolBean> list) {
        setList(list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView, so the header visibility is set on every call
            // in case a reused row showed one.
            convertView = mInflater.inflate(R.layout.item_school, parent, false);
        }
        GetSchoolBean bean = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.school_catalog);
        // For letters A, A, B, positions 0 and 2 get headers; position 1 finds the first A at 0
        // and hides its header. Every school needs a non-empty sort letter for charAt(0).
        if (position == getPositionForSection(bean.getSortLetters().charAt(0))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(bean.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.school_name)).setText(bean.getSchoolName());
        return convertView;
    }

    /**
     * The position of the first school whose sort letter is the given character, or -1 if none.
     */
    public int getPositionForSection(int section) {
        // A linear scan on each call, so binding a row costs a pass over the list up to the start
        // of its group.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
