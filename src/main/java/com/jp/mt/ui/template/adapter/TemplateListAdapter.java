/*
 * Binds feed cards to TemplateListViewHolder. The row type is the card's view_type, and each
 * holder is created for that type with the logo flag and goods-bar listener given to the adapter.
 * Each bind passes the card and its position.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.viewholder.TemplateListViewHolder;

import java.util.List;

/**
 * Product cards of the feeds. A card's view_type picks its body: 2 video, 3 link, any other the
 * image grid (see TemplateListViewHolder).
 */
public class TemplateListAdapter extends ProductCardAdapter<TemplateListViewHolder> {
    private int showLogo;
    private GoodsBarListener goodsBarListener;

    public TemplateListAdapter(Context context, List<ProductCard> datas, int showLogo, GoodsBarListener goodsBarListener) {
        super(context, datas);
        this.showLogo = showLogo;
        this.goodsBarListener = goodsBarListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever value view_type holds is handed to onCreateViewHolder unchanged; the holder
        // picks the body.
        return getData().get(position).getView_type();
    }

    @Override
    public TemplateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateListViewHolder.create(mContext, viewType, showLogo, goodsBarListener);
    }

    @Override
    public void onBindViewHolder(TemplateListViewHolder holder, int position) {
        // An empty string goes where the favourite and share adapters pass their imgUrlRoot
        // prefix.
        holder.setData(getData().get(position), position, "");
    }
}
