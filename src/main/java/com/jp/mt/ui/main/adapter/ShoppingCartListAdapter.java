package com.jp.mt.ui.main.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart groups, one row per brand group with its goods nested. A change notified with a payload
 * (the quantity path) rebinds only the group's count and amounts, so the nested list being edited
 * is left in place.
 */
public class ShoppingCartListAdapter extends PagedListAdapter<ShoppingCart, ShoppingCartListViewHolder> {
    private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener;

    public ShoppingCartListAdapter(Activity activity, ArrayList<ShoppingCart> datas, ShoppingCartListViewHolder.OnItemClickListener onItemClickListener) {
        super(activity, datas);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ShoppingCartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShoppingCartListViewHolder.create(mContext, viewType, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ShoppingCartListViewHolder holder, int position) {
        holder.setData(getData().get(position), position, "", false, false);
    }

    @Override
    public void onBindViewHolder(ShoppingCartListViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.setData(getData().get(position), position, "", true, false);
        }
    }
}
