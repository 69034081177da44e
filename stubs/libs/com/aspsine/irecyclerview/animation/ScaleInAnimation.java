// Stand-in for IRecyclerView/AndroidFire (ScaleInAnimation): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Rows grow from half size to full size when they first appear.
 */
public class ScaleInAnimation implements BaseAnimation {

    private static final float FROM = 0.5f;

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", FROM, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", FROM, 1f)
        };
    }
}
