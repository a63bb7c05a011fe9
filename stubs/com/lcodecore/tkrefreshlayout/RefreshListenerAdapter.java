// Small replacement for TwinklingRefreshLayout's RefreshListenerAdapter (not served by any registry
// here). Written from the app's calls: the two callbacks, empty by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
