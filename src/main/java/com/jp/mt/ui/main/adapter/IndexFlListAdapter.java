/*
 * Binds featured product cards through IndexFlListViewHolder, passing the owning GoodsFragment and
 * the goods bar listener to every holder it creates.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.main.viewholder.IndexFlListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Featured rows of the brand home, one product with its category name and up to four thumbnails.
 */
public class IndexFlListAdapter extends ProductCardAdapter<IndexFlListViewHolder> {
    /**
     * Shared by every holder, so each row reaches the same fragment.
     */
    private GoodsFragment fragment;
    private GoodsBarListener goodsBarListener;

    public IndexFlListAdapter(Context context, List<ProductCard> datas, GoodsFragment fragment, GoodsBarListener goodsBarListener) {
        super(context, datas);
        this.fragment = fragment;
        this.goodsBarListener = goodsBarListener;
    }

    @Override
    public IndexFlListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed on unchanged to the holder's factory.
        return IndexFlListViewHolder.create(mContext, viewType, fragment, goodsBarListener);
    }

    @Override
    public void onBindViewHolder(IndexFlListViewHolder holder, int position) {
        // Unlike GoodsListAdapter, this adapter passes an empty image root argument.
        holder.setData(getData().get(position), position, "");
    }
}
