// Stand-in for SmartRefreshLayout 1.x (RefreshHeader): not served by any registry; written from this app's callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The pull-down header of a refresh layout; the app only receives it in onHeaderMoving.
 */
public interface RefreshHeader {
}
