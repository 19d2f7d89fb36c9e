// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), written for this app.
package com.lcodecore.tkrefreshlayout;

/**
 * Callbacks of TwinklingRefreshLayout, both empty; override the ones needed.
 */
public class RefreshListenerAdapter {
    /** A pull down was released past the threshold. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A pull up at the end was released past the threshold. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
