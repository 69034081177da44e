// Stand-in for VerticalSlide (jeasonlzy), the touch rule of its scrolling pages: not served by any registry; written from this app's callers.
package com.lzy.widget.vertical;

import android.view.MotionEvent;
import android.view.View;

/** While a page can still scroll the way the finger moves, its parents must leave it the drag. */
final class EdgeDrag {
    private float lastY;

    void onTouch(View view, MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && y != lastY) {
            view.getParent().requestDisallowInterceptTouchEvent(view.canScrollVertically(y < lastY ? 1 : -1));
        }
        lastY = y;
    }
}
