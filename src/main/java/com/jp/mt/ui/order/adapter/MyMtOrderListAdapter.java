/*
 * Binds MyOrder rows to MyMtOderListViewHolder inside a PagedListAdapter. Each holder is created
 * with the list's width and one click listener shared by all rows, and is then bound to the order
 * at its position.
 */
package com.jp.mt.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;

import java.util.List;

/**
 * The reseller's orders (bought or resold), one row per order with its goods.
 */
public class MyMtOrderListAdapter extends PagedListAdapter<MyOrder, MyMtOderListViewHolder> {
    /**
     * Given to every holder this adapter creates, so each row reports clicks to the same listener.
     */
    private MyMtOderListViewHolder.OnViewClickListener onViewClickListener;

    public MyMtOrderListAdapter(Context context, List<MyOrder> datas, MyMtOderListViewHolder.OnViewClickListener onViewClickListener) {
        super(context, datas);
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public MyMtOderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent.getWidth() is the list's width at the moment the holder is created.
        return MyMtOderListViewHolder.create(mContext, parent.getWidth(), onViewClickListener);
    }

    @Override
    public void onBindViewHolder(MyMtOderListViewHolder holder, int position) {
        // Rows read from getData(), the list held by PagedListAdapter.
        holder.setData(getData().get(position), position, false);
    }
}
