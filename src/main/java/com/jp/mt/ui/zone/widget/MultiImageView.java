/*
 * Builds its image rows only once its width is known. setList stores the list and rebuilds at once
 * if a width was already measured. Otherwise the first measure with a positive width records that
 * width and builds. build clears all children and adds one horizontal row per getColumnCount
 * images. Subclasses change the layout by overriding getColumnCount.
 */
package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The images of a post laid out in rows: one image shows large, four in a 2 x 2 block, any other
 * number three to a row. Tapping an image reports its position.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<String> imagesList;
    private OnItemClickListener onItemClickListener;
    /** Width available to the images; known after the first measure. */
    private int maxWidth = 0;
    private final int spacing;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is 4 dp in pixels, used as the gap inside a row and between rows; at density 3 it
        // is 12 px.
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> list) {
        imagesList = list;
        // Before the first measure the width is unknown, so building waits for onMeasure, and
        // requestLayout makes that measure pass happen.
        if (maxWidth > 0) {
            build();
        }
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken only once, so later measures with a different width leave the images
        // at their first size.
        if (maxWidth == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                build();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Images per row for a post of count images. */
    protected int getColumnCount(int count) {
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    private void build() {
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        int count = imagesList.size();
        int columns = getColumnCount(count);
        // A single image takes two thirds of the width. Otherwise each image is a third of the
        // width less two gaps, even with two columns. For example, with width 900 and spacing 12,
        // one image is 600 and the others are (900 - 24) / 3 = 292.
        int size = columns == 1 ? maxWidth * 2 / 3 : (maxWidth - spacing * 2) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at i = 0, so row is never null when an image is added.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = spacing;
                }
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(size, size);
            if (i % columns > 0) {
                params.leftMargin = spacing;
            }
            row.addView(createImageView(i), params);
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext()).load(imagesList.get(position)).into(imageView);
        return imageView;
    }
}
