/*
 * Binds MyOrder rows to MyOderListViewHolder inside a PagedListAdapter. Each holder is created
 * with the list's width and one shared click listener, and is then bound to the order at its
 * position.
 */
package com.jp.mt.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.viewholder.MyOderListViewHolder;

import java.util.List;

/**
 * The merchant's received orders, one row per order with its goods and the ship / track buttons.
 */
public class MyOrderListAdapter extends PagedListAdapter<MyOrder, MyOderListViewHolder> {
    /**
     * Given to every holder this adapter creates, so all rows send their clicks to this one
     * listener.
     */
    private MyOderListViewHolder.OnViewClickListener onViewClickListener;

    public MyOrderListAdapter(Context context, List<MyOrder> datas, MyOderListViewHolder.OnViewClickListener onViewClickListener) {
        super(context, datas);
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public MyOderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent.getWidth() is the list's width when the holder is created.
        return MyOderListViewHolder.create(mContext, parent.getWidth(), onViewClickListener);
    }

    @Override
    public void onBindViewHolder(MyOderListViewHolder holder, int position) {
        // Binds the order at this position from the list held by PagedListAdapter.
        holder.setData(getData().get(position), position, false);
    }
}
