// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, list state widget): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.DisplayUtil;

/**
 * Shows the state of a list in its place: a spinner with text while loading, a text when empty
 * or failed (setTips replaces it), and nothing once finished.
 */
public class LoadingTip extends LinearLayout {
    private final ProgressBar progress;
    private final TextView tvTips;

    public enum LoadStatus {
        empty, error, finish, loading
    }

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setTextColor(0xFF999999);
        tvTips.setPadding(0, DisplayUtil.dip2px(8), 0, 0);
        addView(tvTips, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        switch (loadStatus) {
            case loading:
                setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                tvTips.setText("加载中...");
                break;
            case empty:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setText("暂无数据");
                break;
            case error:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setText("加载失败");
                break;
            case finish:
                setVisibility(GONE);
                break;
        }
    }
}
