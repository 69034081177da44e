// Stand-in for AndroidFire's universal adapter (MultiItemRecycleViewAdapter): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * A CommonRecycleViewAdapter whose rows may have several layouts: the MultiItemTypeSupport gives
 * each row's view type and each type's layout.
 */
public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mMultiItemTypeSupport.getLayoutId(viewType);
    }
}
