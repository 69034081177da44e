// Stand-in for VerticalSlide's VerticalWebView (jeasonlzy): not served by any registry; written from this app's callers.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class VerticalWebView extends WebView {
    private final EdgeDrag edgeDrag = new EdgeDrag();

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        edgeDrag.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
