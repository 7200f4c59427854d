/*
 * Renders a list of MenuTree nodes that is already flattened into display order. The adapter does
 * no expanding itself; it only reads each node's level and its hasChild, expanded and selected
 * flags. Indentation comes from left padding, and the mark view shows whether a parent is open. A
 * holder kept in the row tag avoids repeated view lookups. To change what is visible, change the
 * list and its flags, then refresh.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.ui.base.BaseListAdapter;

import java.util.List;

/**
 * Rows of a flattened knowledge tree. Each row is indented by its level, a parent shows "+" when
 * closed and "-" when open, and the selected row is drawn in the main colour.
 */
public class TreeAdapter extends BaseListAdapter<MenuTree> {

    /**
     * Indent per tree level, in dp.
     */
    private static final int LEVEL_INDENT = 16;

    public TreeAdapter(Context context, List<MenuTree> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        MenuTree tree = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_tree, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Density converts dp to pixels: a level-2 node at density 3.0 gets 2 × 16 × 3 = 96 px of
        // left padding, and a level-0 node gets none.
        float density = mContext.getResources().getDisplayMetrics().density;
        // Top and bottom padding are forced to 0 while right padding is kept, so vertical padding
        // from the layout does not survive a bind.
        convertView.setPadding((int) (tree.getLevel() * LEVEL_INDENT * density), 0, convertView.getPaddingRight(), 0);
        if (tree.isHasChild()) {
            holder.mark.setText(tree.isExpanded() ? "-" : "+");
        } else {
            // Cleared explicitly so a recycled row that was a parent does not keep its sign.
            holder.mark.setText("");
        }
        holder.text.setText(tree.getText());
        holder.text.setTextColor(ContextCompat.getColor(mContext, tree.isSelected() ? R.color.h_main : R.color.h_font_nomal));
        return convertView;
    }

    static class ViewHolder {
        TextView mark;
        TextView text;

        ViewHolder(View view) {
            mark = (TextView) view.findViewById(R.id.tree_mark);
            text = (TextView) view.findViewById(R.id.tree_text);
        }
    }
}
