// Stand-in for IRecyclerView (OnLoadMoreListener): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {

    /** Called with the load-more footer view when the list is scrolled to its end. */
    void onLoadMore(View loadMoreView);
}
