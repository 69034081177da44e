// Stand-in for IRecyclerView/AndroidFire (BaseAnimation, item appear animation): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    /** The animators run on a row the first time it is shown. */
    Animator[] getAnimators(View view);
}
