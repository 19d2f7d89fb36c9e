// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), written for this app.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.book.kindlepush.refresh.library.SwipyRefreshLayout;
import com.book.kindlepush.refresh.library.SwipyRefreshLayoutDirection;

/**
 * SwipyRefreshLayout with the library's API: a pull from the top refreshes, one from the bottom
 * loads more, and each can be turned off (both are on by default).
 */
public class TwinklingRefreshLayout extends SwipyRefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** TOP pulls go to onRefresh, BOTTOM pulls to onLoadMore. */
    public void setOnRefreshListener(final RefreshListenerAdapter listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP)
                    listener.onRefresh(TwinklingRefreshLayout.this);
                else
                    listener.onLoadMore(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    /**
     * Does the same as finishRefreshing here, unlike TwinklingRefreshLayout, which finishes its
     * header and footer separately.
     */
    public void finishLoadmore() {
        setRefreshing(false);
    }

    @Override
    protected boolean canRefresh(SwipyRefreshLayoutDirection direction) {
        return direction == SwipyRefreshLayoutDirection.TOP ? enableRefresh : enableLoadmore;
    }
}
