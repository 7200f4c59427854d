/*
 * Builds one child view per adapter row at measure time and lays them left to right in one row,
 * moving across them with scrollTo rather than recycling views. A GestureDetector sees every touch
 * before normal dispatch. It turns drags into clamped scrolling, taps into item clicks and long
 * presses into long-click calls. Any adapter change, or a new adapter, removes all children, and
 * the next measure builds them again.
 */
package cn.dorsavex.hlview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays all its rows out side by side and scrolls sideways. Taps and long
 * presses on a row reach the item listeners with this view as the parent.
 */
public class XHorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final GestureDetector gestureDetector;
    /**
     * Both notifications rebuild from scratch, since the children are not recycled.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public XHorizontalListView(Context context) {
        this(context, null);
    }

    public XHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls, taps and long
                // presses for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the new one, so a finger moving left gives a
                // positive value and reveals content further right.
                scrollTo(clampScroll(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = positionAt(e);
                if (position >= 0) {
                    // The child index equals the adapter position, since fillChildren adds exactly
                    // one child per row, in order.
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionAt(e);
                if (position >= 0 && getOnItemLongClickListener() != null) {
                    getOnItemLongClickListener().onItemLongClick(XHorizontalListView.this,
                            getChildAt(position), position, adapter.getItemId(position));
                }
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter stops notifying this view before the new one is watched.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Aligns the row's left edge with the view's left edge, limited to the scroll range; a
        // position with no child is ignored.
        View child = getChildAt(position);
        if (child != null) {
            scrollTo(clampScroll(child.getLeft()), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector runs first, and the non-short-circuit | still passes the event to super so
        // children see it too. The event counts as handled if either took it.
        boolean handled = gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) | handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must exist before they can be measured.
        fillChildren();
        // Children get the exact height when the parent sets one and choose their own otherwise,
        // and their widths are always unconstrained. The view takes the full width offered and the
        // tallest child plus padding as its height.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Re-clamped because the content may have shrunk since the last scroll.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private void reset() {
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    /** One child per adapter row, made once after each reset. */
    private void fillChildren() {
        // A matching count means the children are already built. After reset the count is 0, so
        // any adapter with rows is rebuilt; with an empty adapter the check passes at once.
        if (adapter == null || getChildCount() == adapter.getCount()) {
            return;
        }
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Rows without layout params get wrap-content on both sides; true stops the add from
            // requesting another layout in the middle of measuring.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
        }
    }

    private int clampScroll(int scrollX) {
        // Content ends at the last child's right edge plus right padding. Children ending at 500
        // px in a 300 px view give a range of 0 to 200. Content narrower than the view gives a
        // negative limit, which the outer max turns into 0.
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        return Math.max(0, Math.min(scrollX, content - getWidth()));
    }

    private int positionAt(MotionEvent e) {
        Rect rect = new Rect();
        // Adding the scroll moves the touch into content coordinates, the ones the children's hit
        // rectangles use.
        int x = (int) e.getX() + getScrollX();
        int y = (int) e.getY() + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}
