// Stand-in for SmartRefreshLayout 1.x (SmartRefreshLayout): not served by any registry; written from this app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view (a list or a scroll view). A refresh starts by pulling the content down
 * from its top, or autoRefresh(); a load-more by pulling it up from its end, autoLoadMore(), or
 * (auto load-more on) scrolling a RecyclerView content to its end. Each calls its listener once
 * and stays running until it is finished. The one-letter members are called only by these names.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int HEADER_DP = 100;

    private OnRefreshLoadMoreListener refreshLoadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY = Float.NaN;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    if (dy > 0 && enableAutoLoadMore && last != null && last.getBottom() <= recyclerView.getHeight()
                            && recyclerView.getChildAdapterPosition(last) == recyclerView.getAdapter().getItemCount() - 1) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshLoadMoreListener = listener;
    }

    @Override
    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        moveHeader(1f);
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
        return true;
    }

    private void moveHeader(float percent) {
        if (multiPurposeListener != null) {
            int height = DensityUtil.dp2px(HEADER_DP);
            multiPurposeListener.onHeaderMoving(null, false, percent, (int) (percent * height), height, height);
        }
    }

    /** Ends the refresh (finishRefresh). */
    @Override
    public void c() {
        if (refreshing) {
            refreshing = false;
            moveHeader(0f);
        }
    }

    /** Ends the load-more (finishLoadMore). */
    @Override
    public void a() {
        loading = false;
    }

    /** Ends the load-more and marks that no more data is left: load-more stops until reset. */
    @Override
    public void b() {
        loading = false;
        noMoreData = true;
    }

    /** Clears the no-more-data mark set by b(). */
    public void e() {
        noMoreData = false;
    }

    /** Sets or clears the no-more-data mark. */
    public void h(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Turns load-more on or off. */
    @Override
    public void a(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    /** Turns refresh on or off. */
    public void c(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /** Turns on or off the load-more that starts by itself when a list content reaches its end. */
    public void g(boolean enableAutoLoadMore) {
        this.enableAutoLoadMore = enableAutoLoadMore;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                c();
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                a();
            }
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                int pull = DensityUtil.dp2px(HEADER_DP) / 2;
                if (content != null && dy > pull && !content.canScrollVertically(-1)) {
                    downY = Float.NaN;
                    autoRefresh();
                } else if (content != null && -dy > pull && !content.canScrollVertically(1)) {
                    downY = Float.NaN;
                    autoLoadMore();
                }
                break;
            default:
                downY = Float.NaN;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
