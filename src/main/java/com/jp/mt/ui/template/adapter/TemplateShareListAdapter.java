/*
 * Binds the cards of the shared-template feed. Each holder is created for the card's view type
 * with the fragment. Binding runs the base class's first-show animation, then fills the holder
 * with the card, its position and the adapter's image URL prefix.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ui.template.viewholder.TemplateShareListViewHolder;

import java.util.List;

/**
 * The cards of the user's shared-template feed.
 */
public class TemplateShareListAdapter extends CardListAdapter<TemplateShareListViewHolder> {
    private TemplateShareListFrament frament;

    public TemplateShareListAdapter(Context context, List<ProductCard> datas, TemplateShareListFrament frament) {
        super(context, datas);
        this.frament = frament;
    }

    @Override
    public TemplateShareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateShareListViewHolder.create(mContext, viewType, frament);
    }

    @Override
    public void onBindViewHolder(TemplateShareListViewHolder holder, int position) {
        // The animation runs only for positions not animated since the last reset.
        animate(holder, position);
        holder.setData(getData().get(position), position, imgUrlRoot);
    }
}
