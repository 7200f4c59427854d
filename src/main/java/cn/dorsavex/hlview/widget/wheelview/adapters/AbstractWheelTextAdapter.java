/*
 * Builds and refills item views for a wheel: getItem inflates itemResourceId when no view is
 * handed in, otherwise writes into the given one, then sets the item's text and size. Subclasses
 * supply only the count and each item's text. The item at currentItem, fixed at construction, gets
 * maxsize and every other item gets minsize, whatever the wheel later shows in the middle.
 */
package cn.dorsavex.hlview.widget.wheelview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gives a WheelView its item views from a layout, with each item's text in the layout's text view
 * (or the layout itself when no text view id is given). The current item's text is maxsize sp, the
 * others minsize sp.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final int currentItem;
    private final int maxsize;
    private final int minsize;
    /**
     * Grows by one text view for every inflation and is not cleared here, so it can hold text
     * views of views that are no longer shown.
     */
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The view of item index, filled into cachedView when one is given.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes give null; WheelView asks for those places through getEmptyItem
        // instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            view = inflater.inflate(itemResourceId, parent, false);
            // Only newly inflated views are recorded, so a view reused through cachedView is not
            // counted twice.
            textViews.add(getTextView(view));
        }
        TextView textView = getTextView(view);
        textView.setText(getItemText(index));
        textView.setTextSize(index == currentItem ? maxsize : minsize);
        return view;
    }

    /**
     * The text views of every item view made so far.
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /** An item view with no text, to fill the wheel's places before the first and after the last item. */
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : inflater.inflate(itemResourceId, parent, false);
        getTextView(view).setText("");
        return view;
    }

    private TextView getTextView(View view) {
        // An id of 0 means the item layout is itself the TextView; otherwise the id must find a
        // TextView inside it, or the cast fails.
        return (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
    }
}
