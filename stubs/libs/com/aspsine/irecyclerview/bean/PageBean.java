// Stand-in for IRecyclerView/AndroidFire (PageBean, the adapter's paging state): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.bean;

/**
 * Whether the page being loaded refreshes the list (replaces it) or loads more (appends). A new
 * adapter starts in refresh mode, so its first page replaces the list.
 */
public class PageBean {

    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
