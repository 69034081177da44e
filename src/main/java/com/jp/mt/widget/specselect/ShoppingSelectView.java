package com.jp.mt.widget.specselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel of spec groups (a title over its values) in which the buyer picks one value per group.
 */
public class ShoppingSelectView extends LinearLayout {
    private OnSelectedListener listener;

    public ShoppingSelectView(Context context) {
        this(context, null);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }
}
