/*
 * Lays out visibleItems item views vertically around currentItem and rebuilds them whenever the
 * current item or the adapter changes. A drag accumulates in offset; once it passes the touch
 * slop, every full item height of drag moves the current item by one through setCurrentItem, which
 * rebuilds and tells the changing listeners. The leftover part of the drag, at most one item
 * height, is shown by scrolling the layout, and lifting the finger snaps it back to zero.
 */
package cn.dorsavex.hlview.widget.wheelview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import cn.dorsavex.hlview.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of items with the current one in the middle, turned by dragging up or down. The
 * changing listeners hear of each change of the current item, and only of a change; the scrolling
 * listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {

    /**
     * The system distance in pixels a finger must move before a drag counts as scrolling.
     */
    private final int touchSlop;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * The item views and empty views now shown, in display order; rebuild takes them as its pool
     * for reuse.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final List<View> emptyViews = new ArrayList<>();
    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into item steps; positive when the finger has moved
     * down.
     */
    private float offset;
    /**
     * True from the move that passes the slop until the gesture ends.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Views made by the previous adapter are not handed to the new one.
        removeAllViews();
        itemViews.clear();
        emptyViews.clear();
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuild();
        // Listeners are called over a copy, so one can add listeners while it is being told.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                offset = 0;
                if (getParent() != null) {
                    // Stops an enclosing scroll view from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on DOWN is what brings the gesture's later MOVE and UP events
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with a slop of 16 px: moves of 10 then 8 px give an offset of 18, which
                // starts scrolling, and the slop distance counts towards turning.
                if (!scrolling && Math.abs(offset) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    turn();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                // Drops the partial drag so the items return to their resting place.
                scrollTo(0, 0);
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Moves the current item by each item height dragged; dragging down shows earlier items. */
    private void turn() {
        // The item height is taken from the first child; before layout it is 0 and the drag has no
        // effect.
        int itemHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        if (itemHeight == 0) {
            return;
        }
        // Example with 40 px items: an offset of 95 steps back twice and leaves 15, shown below as
        // scrollTo(0, -15), which shifts the items 15 px down with the finger.
        while (offset >= itemHeight && currentItem > 0) {
            offset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (offset <= -itemHeight && currentItem < viewAdapter.getItemsCount() - 1) {
            offset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        // At either end the loops stop early, and the clamp lets the items move at most one item
        // height past the last item.
        offset = Math.max(-itemHeight, Math.min(itemHeight, offset));
        scrollTo(0, (int) -offset);
    }

    /** Shows visibleItems places centred on the current item, reusing this adapter's views. */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        List<View> items = new ArrayList<>(itemViews);
        List<View> empties = new ArrayList<>(emptyViews);
        itemViews.clear();
        emptyViews.clear();
        // With 5 places and currentItem 0, places -2 and -1 get empty views and 0 to 2 get items;
        // an even count such as 4 shows two places above the current item and one below.
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            View view;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                // Old views are handed back in the order they were shown, so the adapter refills
                // them rather than inflating new ones.
                view = viewAdapter.getItem(i, items.isEmpty() ? null : items.remove(0), this);
                itemViews.add(view);
            } else {
                view = viewAdapter.getEmptyItem(empties.isEmpty() ? null : empties.remove(0), this);
                emptyViews.add(view);
            }
            addView(view);
        }
    }
}
