/*
 * Leaves a gap after each list item and paints it in one colour. getItemOffsets reserves size
 * pixels below each child (VERTICAL) or to its right (HORIZONTAL), and onDraw fills that gap for
 * every child on screen. The orientation passed in must match the layout manager's, or the
 * reserved gap and the painted strip fall on different sides.
 */
package com.jp.mt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid-colour dividers between the rows (VERTICAL) or columns (HORIZONTAL) of a list.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();

    /**
     * @param size        divider thickness in pixels
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param color       divider colour
     */
    public ColorDividerDecoration(Context context, int size, int orientation, int color) {
        this.size = size;
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal; the last item gets a gap too.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts past the child's bottom margin; for example, child bottom 200,
                // margin 8 and size 2 fill y 208 to 210, across the list's width inside its
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Same as the vertical case, turned sideways: the strip runs the list's height
                // inside its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
