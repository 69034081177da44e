package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The images of a template on its share screen, laid out like MultiImageView.
 */
public class MultiImageView2 extends MultiImageView {

    public interface OnItemClickListener extends MultiImageView.OnItemClickListener {
    }

    public MultiImageView2(Context context) {
        super(context);
    }

    public MultiImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
