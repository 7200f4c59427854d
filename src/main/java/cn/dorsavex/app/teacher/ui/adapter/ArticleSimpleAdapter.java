/*
 * Binds rows like SimpleAdapter, then sets each text view again with the raw CharSequence value.
 */
package cn.dorsavex.app.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter that sets text values as CharSequence, so titles made with Html.fromHtml keep
 * their styling; SimpleAdapter itself would flatten them with toString().
 */
public class ArticleSimpleAdapter extends SimpleAdapter {

    private List<? extends Map<String, ?>> data;
    private String[] from;
    private int[] to;

    public ArticleSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.data = data;
        this.from = from;
        this.to = to;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent fills the row first; the loop below then overwrites its text for CharSequence
        // values. Values of other types, and views that are not TextViews, keep what the parent
        // set.
        View view = super.getView(position, convertView, parent);
        Map<String, ?> item = data.get(position);
        // Pairs from[i] with to[i], so from needs at least as many entries as to.
        for (int i = 0; i < to.length; i++) {
            View v = view.findViewById(to[i]);
            Object value = item.get(from[i]);
            if (v instanceof TextView && value instanceof CharSequence) {
                ((TextView) v).setText((CharSequence) value);
            }
        }
        return view;
    }
}
