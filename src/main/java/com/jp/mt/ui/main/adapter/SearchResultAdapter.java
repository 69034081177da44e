/*
 * Binds search hits through SearchResultViewHolder, giving each holder the result screen that
 * created the adapter.
 */
package com.jp.mt.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jp.mt.ui.common.adapter.ProductCardAdapter;
import com.jp.mt.ui.main.activity.SearchResultActivity;
import com.jp.mt.ui.main.viewholder.SearchResultViewHolder;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Goods found by a keyword search.
 */
public class SearchResultAdapter extends ProductCardAdapter<SearchResultViewHolder> {
    private SearchResultActivity activity;

    public SearchResultAdapter(Context context, List<ProductCard> datas, Activity activity) {
        super(context, datas);
        // The activity must be a SearchResultActivity; any other type fails here with a
        // ClassCastException.
        this.activity = (SearchResultActivity) activity;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same activity reference.
        return SearchResultViewHolder.create(mContext, viewType, activity);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // Binds with an empty image root, as most card adapters here do.
        holder.setData(getData().get(position), position, "");
    }
}
