// Stand-in for IRecyclerView/AndroidFire's list-view base adapter: not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.universaladapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter for list and grid views over a list of T. Subclasses write getView; reset(List)
 * shows a new list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getData() {
        return data;
    }

    public void reset(List<T> list) {
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
