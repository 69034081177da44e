// Stand-in for SmartRefreshLayout 1.x (RefreshLayout): not served by any registry; written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that refreshes (pull down) and loads more (pull up). The one-letter members are called
 * only by these names: a() ends a load-more, c() ends a refresh, b() ends a load-more with no more
 * data left, a(boolean) turns load-more on or off.
 */
public interface RefreshLayout {

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setOnMultiPurposeListener(OnMultiPurposeListener listener);

    /** Starts a refresh as a pull down would; false when one can't start now. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up would; false when one can't start now. */
    boolean autoLoadMore();

    void c();

    void a();

    void b();

    void a(boolean enableLoadMore);

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
