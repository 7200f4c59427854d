/*
 * Places a child view made by the subclass between two hidden indicator rows in a vertical layout.
 * Touches are watched in onInterceptTouchEvent until a vertical move passes the touch slop while
 * the child can scroll no further that way. From then on this view takes the gesture and shows the
 * indicator with a hint; on release it either starts a refresh or hides the row again. The
 * refreshing flag turns all touch handling off until onRefreshComplete clears it.
 */
package cn.dorsavex.hlview.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view with a pull gesture: pulled down at its top (start) or up at its end, and let
 * go past a threshold, it shows the matching indicator and calls the listener. The indicator stays
 * until onRefreshComplete(). setRefreshing() only shows the start indicator, without the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH,
        /** The older name of PULL_FROM_START. */
        PULL_DOWN_TO_REFRESH;

        /**
         * PULL_DOWN_TO_REFRESH behaves exactly like PULL_FROM_START; BOTH permits either end.
         */
        boolean permitsStart() {
            return this == PULL_FROM_START || this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    /** The pull, in pixels after friction, that starts a refresh when let go. */
    private final int threshold;
    private final int touchSlop;
    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private OnRefreshListener2 onRefreshListener2;
    private boolean refreshing;
    /**
     * True once the current gesture has been claimed; cleared on each ACTION_DOWN and on release.
     */
    private boolean beingDragged;
    /**
     * Which end the current drag belongs to; set by startDragIfReady and read again by
     * startRefresh.
     */
    private boolean pullFromStart;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48 dp in pixels, also the height of both indicator rows. At density 2 this is 96 px, and
        // since the pull is halved the finger must travel 192 px.
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        // The inner view took the attributes for its own look; the id stays with this view.
        refreshableView.setId(View.NO_ID);
        startIndicator = newIndicator(context);
        endIndicator = newIndicator(context);
        // super.addView places the three rows directly, so a subclass that routes addView
        // elsewhere does not catch them. The child's height of 0 with weight 1 makes it fill
        // whatever the visible indicators leave.
        super.addView(startIndicator, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threshold));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(endIndicator, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threshold));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the start indicator as if a refresh were running; the listener is not called. */
    public void setRefreshing() {
        refreshing = true;
        showIndicator(startIndicator, "正在刷新…");
    }

    public void onRefreshComplete() {
        // Hides both rows whichever end was used. It is also called to hide an indicator after a
        // drag that ended short of the threshold.
        refreshing = false;
        startIndicator.setVisibility(GONE);
        endIndicator.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every touch goes to the child unclaimed, so no second refresh can
        // start.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            beingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !beingDragged) {
            startDragIfReady(event.getY() - downY);
        }
        // Returning true takes the rest of the gesture from the child; it then arrives at
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        // Halving the distance is the friction: a 150 px finger move counts as a 75 px pull. It is
        // computed before ACTION_DOWN updates downY, but the DOWN case does not use it.
        float pull = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Checked again here for gestures that reach this view without passing through
                // interception.
                if (!beingDragged) {
                    startDragIfReady(event.getY() - downY);
                }
                if (beingDragged) {
                    // The hint uses the size of the pull alone; the release check below also asks
                    // that it point the way the drag began.
                    boolean past = Math.abs(pull) >= threshold;
                    showIndicator(pullFromStart ? startIndicator : endIndicator,
                            past ? "松开刷新" : (pullFromStart ? "下拉刷新" : "上拉加载"));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A start drag refreshes only if the finger ends below where it went down, an
                    // end drag only if above, and ACTION_CANCEL never refreshes. With a 96 px
                    // threshold, a start drag released 200 px down gives a pull of 100 and
                    // refreshes.
                    boolean towards = pullFromStart ? pull > 0 : pull < 0;
                    if (towards && Math.abs(pull) >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startDragIfReady(float dy) {
        // canScrollVertically(-1) being false means the child is at its top, so a downward move
        // past the slop becomes a pull from the start. The end case mirrors this with an upward
        // move at the bottom.
        if (dy > touchSlop && mode.permitsStart() && !refreshableView.canScrollVertically(-1)) {
            beingDragged = true;
            pullFromStart = true;
        } else if (dy < -touchSlop && mode.permitsEnd() && !refreshableView.canScrollVertically(1)) {
            beingDragged = true;
            pullFromStart = false;
        }
    }

    private void startRefresh() {
        refreshing = true;
        showIndicator(pullFromStart ? startIndicator : endIndicator, pullFromStart ? "正在刷新…" : "正在加载…");
        // Only one listener is called: a set OnRefreshListener takes precedence over an
        // OnRefreshListener2.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void showIndicator(TextView indicator, String text) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    private static TextView newIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(0xFF888888);
        indicator.setTextSize(14);
        indicator.setVisibility(GONE);
        return indicator;
    }
}
