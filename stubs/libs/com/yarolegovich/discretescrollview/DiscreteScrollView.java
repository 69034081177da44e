// Stand-in for DiscreteScrollView (yarolegovich): not served by any registry; written from this app's callers.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that always settles with one item centred: the current item. The first and
 * last items can be centred too. Scrolls report start, progress and end to the
 * ScrollStateChangeListeners, and a new current item to the OnItemChangedListeners; the item
 * transformer restyles items by their distance from the centre. The add-listener calls are made
 * only by the short name a.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {

        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private final Snap snap = new Snap();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int transitionTime = 150;
    private int current = NO_POSITION;
    private int pendingCenter = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snap.attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                int side = Math.max(0, (getWidth() - itemWidth(view)) / 2);
                outRect.left = position == 0 ? side : 0;
                outRect.right = position == state.getItemCount() - 1 ? side : 0;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrent();
                    for (ScrollStateChangeListener l : scrollStateChangeListeners) {
                        l.onScrollEnd(holder(current), current);
                    }
                } else if (newState == SCROLL_STATE_DRAGGING && current != NO_POSITION) {
                    for (ScrollStateChangeListener l : scrollStateChangeListeners) {
                        l.onScrollStart(holder(current), current);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
                View currentView = current == NO_POSITION ? null : getLayoutManager().findViewByPosition(current);
                View centreView = snap.findSnapView(getLayoutManager());
                if (currentView == null || centreView == null || dx == 0) {
                    return;
                }
                int newPosition = getChildAdapterPosition(centreView);
                float scrollPosition = Math.max(-1f, Math.min(1f, -offsetFromCentre(currentView) / currentView.getWidth()));
                for (ScrollStateChangeListener l : scrollStateChangeListeners) {
                    l.onScroll(scrollPosition, current, newPosition, holder(current), holder(newPosition));
                }
            }
        });
    }

    private int itemWidth(View view) {
        int width = view.getLayoutParams().width;
        if (width > 0) {
            return width;
        }
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    private float offsetFromCentre(View view) {
        return (view.getLeft() + view.getRight()) / 2f - getWidth() / 2f;
    }

    private ViewHolder holder(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, offsetFromCentre(child) / child.getWidth());
        }
    }

    private void updateCurrent() {
        View centreView = snap.findSnapView(getLayoutManager());
        int position = centreView == null ? NO_POSITION : getChildAdapterPosition(centreView);
        if (position != NO_POSITION && position != current) {
            current = position;
            for (OnItemChangedListener l : onItemChangedListeners) {
                l.onCurrentItemChanged(holder(position), position);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateItemDecorations();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
        post(new Runnable() {
            @Override
            public void run() {
                View target = pendingCenter == NO_POSITION ? null : getLayoutManager().findViewByPosition(pendingCenter);
                if (target != null) {
                    pendingCenter = NO_POSITION;
                    int[] distance = snap.calculateDistanceToFinalSnap(getLayoutManager(), target);
                    scrollBy(distance[0], distance[1]);
                }
                updateCurrent();
            }
        });
    }

    /** Makes position the current, centred item. */
    @Override
    public void scrollToPosition(int position) {
        pendingCenter = position;
        super.scrollToPosition(position);
    }

    /** Adds a listener of scroll start, progress and end. */
    public void a(ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    /** Adds a listener of the current item. */
    public void a(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        transformItems();
    }

    /** true: a fling may travel several items; false: a fling moves one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /** Duration of the settling animation, in milliseconds. */
    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTime = millis;
    }

    private class Snap extends LinearSnapHelper {

        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (slideOnFling || target == NO_POSITION || current == NO_POSITION) {
                return target;
            }
            return Math.max(current - 1, Math.min(current + 1, target));
        }

        @Override
        protected SmoothScroller createScroller(final LayoutManager layoutManager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    action.update(distance[0], distance[1], transitionTime, new DecelerateInterpolator());
                }
            };
        }
    }
}
