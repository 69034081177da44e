/*
 * Binds a category's product cards through ClassifyProductListViewHolder, giving every holder the
 * same goods bar listener.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.viewholder.ClassifyProductListViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Product list of one category.
 */
public class ClassifyProductListAdapter extends ProductCardAdapter<ClassifyProductListViewHolder> {
    private GoodsBarListener goodsBarListener;

    public ClassifyProductListAdapter(Context context, List<ProductCard> datas, GoodsBarListener goodsBarListener) {
        super(context, datas);
        this.goodsBarListener = goodsBarListener;
    }

    @Override
    public ClassifyProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder receives the listener passed to the constructor, so all rows report
        // goods bar actions to one place.
        return ClassifyProductListViewHolder.create(mContext, viewType, goodsBarListener);
    }

    @Override
    public void onBindViewHolder(ClassifyProductListViewHolder holder, int position) {
        // The third argument is the image root that GoodsListAdapter fills in; here it stays
        // empty.
        holder.setData(getData().get(position), position, "");
    }
}
