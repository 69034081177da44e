// Stand-in for DiscreteScrollView (DiscreteScrollItemTransformer): not served by any registry; written from this app's callers.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    /** position: 0 for the centred item, -1 / 1 for an item one item-width to the left / right. */
    void transformItem(View item, float position);
}
