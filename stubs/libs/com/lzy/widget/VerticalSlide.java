// Stand-in for VerticalSlide (jeasonlzy): not served by any registry; written from this app's callers.
// The callers name the page listener after its setter: VerticalSlide.OnShowNextPageListener.
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked one above the other, each as high as this view. Dragging the first page up
 * past its end shows the second; dragging the second down past its top shows the first again.
 * Scrolling children (the vertical package's views) keep the drag while they can still scroll.
 */
public class VerticalSlide extends ViewGroup {

    public interface OnShowNextPageListener {
        void onShowNextPage();

        void onShowFirstPage();
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int switchDistance;
    private float lastY;
    private int page;
    private OnShowNextPageListener listener;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        switchDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = y;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = y - lastY;
            boolean towardsOtherPage = page == 0 ? dy < 0 : dy > 0;
            if (!towardsOtherPage) {
                lastY = y;
            } else if (Math.abs(dy) > touchSlop) {
                lastY = y;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int top = getScrollY() - (int) (y - lastY);
                scrollTo(0, Math.max(0, Math.min(getHeight(), top)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(Math.abs(getScrollY() - page * getHeight()) > switchDistance ? 1 - page : page);
                break;
        }
        lastY = y;
        return true;
    }

    private void settle(int target) {
        scroller.startScroll(0, getScrollY(), 0, target * getHeight() - getScrollY());
        invalidate();
        if (target == page) return;
        page = target;
        if (listener == null) return;
        if (page == 1) {
            listener.onShowNextPage();
        } else {
            listener.onShowFirstPage();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }
}
