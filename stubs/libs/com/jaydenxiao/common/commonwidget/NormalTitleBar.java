// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, title bar widget): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mt.yuanmai.R;

/**
 * Title bar (layout bar_normal): back text on the left (finishes the screen unless the screen
 * binds its own click), title in the middle, and on the right a text, an image or a button.
 * The right text and button stay hidden until made visible; setting an image shows it.
 */
public class NormalTitleBar extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final Button btnRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bar_normal, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.image_right);
        btnRight = (Button) findViewById(R.id.btn_right);
        findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightImagSrc(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setRightImagVisibility(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setRightButtonTitle(String text) {
        btnRight.setText(text);
    }

    public void setRightButtonVisibility(boolean visible) {
        btnRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightButtonEnable(boolean enable) {
        btnRight.setEnabled(enable);
    }

    public void setOnRightButtonListener(OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }
}
