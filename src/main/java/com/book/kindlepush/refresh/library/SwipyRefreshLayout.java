/*
 * Lets the user trigger a refresh by pulling a single scrollable child past either end. Touch
 * events go through track both while the child handles them (interception) and after this layout
 * has taken the gesture. A gesture becomes a pull only once it passes the touch slop and the child
 * can't scroll that way; on release, a pull longer than threshold records its direction, shows the
 * indicator at that end and notifies the listener. pull lives only for one gesture, while
 * direction persists and decides where the indicator is placed.
 */
package com.book.kindlepush.refresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one scrollable child. Dragging down while the child is at its
 * top, or up while it is at its end, and releasing past a threshold shows a progress indicator and
 * calls the listener with TOP or BOTTOM.
 */
public class SwipyRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * 48 dp in pixels; on a screen with density 2.0 a pull must travel more than 96 px to count.
     */
    private final float threshold;
    private OnRefreshListener listener;
    private ProgressBar progress;
    /**
     * Starts as TOP and changes only when a pull succeeds, so setRefreshing(true) before any pull
     * shows the indicator at the top.
     */
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    /** Direction of the current gesture once it has become a pull, else null. */
    private SwipyRefreshLayoutDirection pull;
    /**
     * The y of the ACTION_DOWN; every later dy is measured from it, not from where the slop was
     * crossed.
     */
    private float startY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 48 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the indicator, at the top or bottom depending on the last pull (top before
     * any). It is added over the child the first time it is shown.
     */
    public void setRefreshing(boolean refreshing) {
        // The indicator is created lazily; hiding it before it was ever shown does nothing.
        if (progress == null) {
            if (!refreshing)
                return;
            progress = new ProgressBar(getContext());
            addView(progress);
        }
        // Layout params are rebuilt on every call so the indicator moves to the end of the latest
        // pull.
        progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | (direction == SwipyRefreshLayoutDirection.TOP ? Gravity.TOP : Gravity.BOTTOM)));
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** Lets subclasses refuse pulls in a direction; checked before a pull starts. */
    protected boolean canRefresh(SwipyRefreshLayoutDirection direction) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true once a pull starts takes the rest of the gesture away from the child.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Always true so the layout keeps getting the gesture's later events when no child
        // consumed the down event.
        return true;
    }

    /**
     * Follows one gesture, whether the child took it (seen here through onInterceptTouchEvent) or
     * not. A move past the touch slop becomes a pull only if the child cannot scroll further that
     * way; until then events go on to the child. Returns true while pulling.
     */
    private boolean track(MotionEvent ev) {
        // Computed before the switch; on ACTION_DOWN it uses the previous startY and is not used.
        float dy = ev.getY() - startY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once per gesture: after a pull begins, later moves do
                // not change it.
                if (pull == null && Math.abs(dy) > touchSlop) {
                    // A positive dy means the finger moved down, which is a pull from the top.
                    SwipyRefreshLayoutDirection d = dy > 0
                            ? SwipyRefreshLayoutDirection.TOP : SwipyRefreshLayoutDirection.BOTTOM;
                    // A child without height (not laid out yet) has nothing to scroll.
                    View child = getChildAt(0);
                    // canScrollVertically(-1) asks whether the child can still scroll toward its
                    // top. A downward pull with dy = 30 and a slop of 16 becomes a pull only if
                    // the child is already at its top.
                    if (canRefresh(d) && (child == null || child.getHeight() == 0
                            || !child.canScrollVertically(dy > 0 ? -1 : 1)))
                        pull = d;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distance is signed by direction. With a threshold of 96 px, a BOTTOM pull that
                // ends at dy = -120 gives 120 > 96 and refreshes, while dy = -80 does nothing.
                if (pull != null && (pull == SwipyRefreshLayoutDirection.TOP ? dy : -dy) > threshold) {
                    // Stored before setRefreshing so the indicator goes to the end that was
                    // pulled.
                    direction = pull;
                    setRefreshing(true);
                    // With no listener, the indicator still shows and stays until
                    // setRefreshing(false) is called.
                    if (listener != null)
                        listener.onRefresh(direction);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Both up and cancel end the gesture, so the return below is false and later
                // events go back to the child.
                pull = null;
                break;
        }
        return pull != null;
    }

    /**
     * Gets TOP or BOTTOM to tell a refresh from a load-more.
     */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
