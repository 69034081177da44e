package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MultiImageView that always shows a grid of three images to a row.
 */
public class GridImageView extends MultiImageView {

    public interface OnItemClickListener extends MultiImageView.OnItemClickListener {
    }

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getColumnCount(int count) {
        return 3;
    }
}
