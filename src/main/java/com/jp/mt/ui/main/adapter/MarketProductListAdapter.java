/*
 * Binds a market's product cards through MarketProductListViewHolder; every holder shares the
 * goods bar listener given at construction.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.viewholder.MarketProductListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Product list of one market.
 */
public class MarketProductListAdapter extends ProductCardAdapter<MarketProductListViewHolder> {
    /**
     * Kept only to hand to new holders in onCreateViewHolder.
     */
    private GoodsBarListener goodsBarListener;

    public MarketProductListAdapter(Context context, List<ProductCard> datas, GoodsBarListener goodsBarListener) {
        super(context, datas);
        this.goodsBarListener = goodsBarListener;
    }

    @Override
    public MarketProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type goes unchanged to the holder's factory.
        return MarketProductListViewHolder.create(mContext, viewType, goodsBarListener);
    }

    @Override
    public void onBindViewHolder(MarketProductListViewHolder holder, int position) {
        // The card at the position is bound with an empty image root.
        holder.setData(getData().get(position), position, "");
    }
}
