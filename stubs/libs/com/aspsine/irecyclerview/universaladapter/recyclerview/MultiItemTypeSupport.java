// Stand-in for AndroidFire's universal adapter (MultiItemTypeSupport): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

/**
 * Tells a MultiItemRecycleViewAdapter the view type of each row and the layout of each type.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
