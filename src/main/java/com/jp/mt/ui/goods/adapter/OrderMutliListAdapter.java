/*
 * Adapter over a list of MutliOrderInfo: each row's holder is made by
 * OrderMutliListViewHolder.create with the view type and the click listener, and filled by
 * holder.setData with the item, its position and the row count. The last setData flag is false on
 * a full bind and true on a partial one, chosen by whether the notify that caused the bind carried
 * a payload.
 */
package com.jp.mt.ui.goods.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.ui.goods.viewholder.OrderMutliListViewHolder;

import java.util.List;

/**
 * One row per recipient of a multi-recipient order. A bind with the "part" payload refreshes the
 * row's fields and totals but keeps its SKU list as it is.
 */
public class OrderMutliListAdapter extends RecyclerView.Adapter<OrderMutliListViewHolder> {
    private Activity mContext;
    private List<MutliOrderInfo> data;
    private OrderMutliListViewHolder.OnItemClickListener onItemClickListener;

    public OrderMutliListAdapter(Activity context, List<MutliOrderInfo> data, OrderMutliListViewHolder.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        // The list is held as given, not copied, so changes to it show after a notify.
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MutliOrderInfo> data) {
        // Does not notify; the caller must.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public OrderMutliListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 here.
        return OrderMutliListViewHolder.create(mContext, viewType, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(OrderMutliListViewHolder holder, int position) {
        holder.setData(data.get(position), position, getItemCount(), false);
    }

    @Override
    public void onBindViewHolder(OrderMutliListViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind; any payload at all, whatever it holds, takes the
        // partial path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.setData(data.get(position), position, getItemCount(), true);
        }
    }
}
