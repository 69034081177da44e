// Stand-in for DiscreteScrollView (ScaleTransformer): not served by any registry; written from this app's callers.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales the centred item to full size and items further away down to the minimum scale, around
 * the pivot. Its Builder's setters are called only by the short name a.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private Pivot.X pivotX = Pivot.X.CENTER;
    private Pivot.Y pivotY = Pivot.Y.CENTER;
    private float minScale = 0.8f;
    private float maxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        pivotX.apply(item);
        pivotY.apply(item);
        float scale = maxScale - (maxScale - minScale) * Math.min(Math.abs(position), 1f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer = new ScaleTransformer();

        /** The scale of items one item-width or more away from the centre. */
        public Builder a(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder a(Pivot.X pivotX) {
            transformer.pivotX = pivotX;
            return this;
        }

        public Builder a(Pivot.Y pivotY) {
            transformer.pivotY = pivotY;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
