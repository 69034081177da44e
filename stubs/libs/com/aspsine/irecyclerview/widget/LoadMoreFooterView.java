// Stand-in for IRecyclerView (LoadMoreFooterView, the load-more footer): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Footer row of an IRecyclerView showing the load-more state: hidden, loading, failed or the end.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final TextView text;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                text.setText("正在加载...");
                break;
            case ERROR:
                text.setText("加载失败");
                break;
            case THE_END:
                text.setText("没有更多了");
                break;
            default:
                text.setText("");
                break;
        }
        text.setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
    }

    public Status getStatus() {
        return status;
    }
}
