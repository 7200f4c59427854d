/*
 * Holds the shared plumbing for the list adapters: a list, an inflater and a context set once in
 * the constructor, and count and item lookups over that list. getView delegates row building to
 * the subclass's bindView, then attaches the registered child-click listeners. Listeners are kept
 * in a map keyed by view id, so registering twice for one id replaces the first.
 */
package cn.dorsavex.app.teacher.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter over list; subclasses build the rows in bindView. Listeners set with
 * setOnInViewClickListener are wired to the row's child of that id after each bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Listeners added here take effect on rows bound after they are added; rows already on screen
     * keep their old wiring until they are bound again.
     */
    private final Map<Integer, onInternalClickListener> inViewListeners = new HashMap<>();

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    public void setList(List<T> list) {
        this.list = list;
        // Triggers a redraw so the new list shows at once; assigning the field directly would not.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so nothing else is asked for by position.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row = bindView(position, convertView, parent);
        for (Map.Entry<Integer, onInternalClickListener> entry : inViewListeners.entrySet()) {
            // Ids missing from this row's layout are skipped, so one listener map can serve rows
            // of different layouts.
            View child = row.findViewById(entry.getKey());
            if (child != null) {
                final onInternalClickListener listener = entry.getValue();
                // A new click listener is set on every bind, replacing the one from the row's
                // previous position, so a recycled row reports its current position.
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getItem runs at click time, so if the list was swapped since binding it
                        // returns whatever is now at that position.
                        listener.OnClickListener(row, v, position, getItem(position));
                    }
                });
            }
        }
        return row;
    }

    public void setOnInViewClickListener(Integer viewId, onInternalClickListener listener) {
        inViewListeners.put(viewId, listener);
    }

    /** Clicks on a child view of a row: parentV is the row, v the child, values the row's item. */
    public interface onInternalClickListener {
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }
}
