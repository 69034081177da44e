/*
 * Feeds a RecyclerView with one row per entry of the given list. Each row is built through
 * OrderPreviewListViewHolder using the order type fixed at construction, and is bound to its list
 * entry and position.
 */
package com.jp.mt.ui.goods.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jp.mt.ui.goods.viewholder.OrderPreviewListViewHolder;
import com.jp.mt.ui.main.bean.ShoppingCart;

import java.util.List;

/**
 * The groups of an order being previewed, with their goods, totals and freight. order_type 2 also
 * shows each group's own address and message.
 */
public class OrderPreviewListAdapter extends RecyclerView.Adapter<OrderPreviewListViewHolder> {
    private Activity mContext;
    private List<ShoppingCart> datas;
    private int order_type;

    public OrderPreviewListAdapter(Activity activity, List<ShoppingCart> datas, int order_type) {
        this.mContext = activity;
        // Keeps the caller's list itself rather than a copy, so later changes to it show once the
        // adapter is notified.
        this.datas = datas;
        this.order_type = order_type;
    }

    @Override
    public OrderPreviewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same order_type goes to every holder, so all rows of one adapter share one order
        // type.
        return OrderPreviewListViewHolder.create(mContext, order_type);
    }

    @Override
    public void onBindViewHolder(OrderPreviewListViewHolder holder, int position) {
        holder.setData(datas.get(position), position, "");
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size, one row per group.
        return datas.size();
    }
}
