// Stand-in for IRecyclerView (OnRefreshListener): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {

    void onRefresh();
}
