/*
 * Binds the favourite feed's cards. Each holder is created for the card's view type and is given
 * the fragment. Binding first runs the base class's first-show animation and then fills the holder
 * with the card, its position and the image URL prefix set on the adapter.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;

import java.util.List;

/**
 * The favourite feed's cards.
 */
public class TemplateFavoriteListAdapter extends CardListAdapter<TemplateFavoriteListViewHolder> {
    private TemplateFavoriteListFrament frament;

    public TemplateFavoriteListAdapter(Context context, List<ProductCard> datas, TemplateFavoriteListFrament frament) {
        super(context, datas);
        this.frament = frament;
    }

    @Override
    public TemplateFavoriteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateFavoriteListViewHolder.create(mContext, viewType, frament);
    }

    @Override
    public void onBindViewHolder(TemplateFavoriteListViewHolder holder, int position) {
        // animate only acts for positions past the last animated one, so scrolling back up does
        // not replay it.
        animate(holder, position);
        holder.setData(getData().get(position), position, imgUrlRoot);
    }
}
