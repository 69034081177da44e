/*
 * Binds brand-home product cards through GoodsListViewHolder, handing each holder the fragment,
 * the goods bar listener and the current image root.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.main.viewholder.GoodsListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Product list of the brand home. Relative cover paths are prefixed with the list's image root.
 */
public class GoodsListAdapter extends ProductCardAdapter<GoodsListViewHolder> {
    private GoodsFragment fragment;
    private GoodsBarListener goodsBarListener;
    /**
     * Empty until setImgUrlRoot is called, so covers bound before then get no prefix.
     */
    private String imgUrlRoot = "";

    public GoodsListAdapter(Context context, List<ProductCard> datas, GoodsFragment fragment, GoodsBarListener goodsBarListener) {
        super(context, datas);
        this.fragment = fragment;
        this.goodsBarListener = goodsBarListener;
    }

    /**
     * Does not notify the adapter; rows already bound keep the old root until they are bound
     * again.
     */
    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GoodsListViewHolder.create(mContext, viewType, fragment, goodsBarListener);
    }

    @Override
    public void onBindViewHolder(GoodsListViewHolder holder, int position) {
        // Each bind reads the root as it is at that moment.
        holder.setData(getData().get(position), position, imgUrlRoot);
    }
}
