/*
 * Binds cart groups through ShoppingCartShareListViewHolder with no click listener; the holder
 * takes only the context and the view type.
 */
package com.jp.mt.ui.main.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.viewholder.ShoppingCartShareListViewHolder;

import java.util.List;

/**
 * Cart groups as share posters: picture, title, price and the QR code of the group's sale link.
 */
public class ShoppingCartShareListAdapter extends PagedListAdapter<ShoppingCart, ShoppingCartShareListViewHolder> {

    public ShoppingCartShareListAdapter(Activity activity, List<ShoppingCart> datas) {
        super(activity, datas);
    }

    @Override
    public ShoppingCartShareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the cart list, no listener is passed, so poster rows get no item callbacks from
        // here.
        return ShoppingCartShareListViewHolder.create(mContext, viewType);
    }

    @Override
    public void onBindViewHolder(ShoppingCartShareListViewHolder holder, int position) {
        // Binds one group per position, with an empty image root.
        holder.setData(getData().get(position), position, "");
    }
}
