package com.jp.mt.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jp.mt.ui.template.bean.ProductCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged product-card lists. Unlike its base, the adapter keeps its own copy of the
 * rows it is given, so a screen may reuse or change its page list afterwards.
 */
public abstract class ProductCardAdapter<VH extends RecyclerView.ViewHolder> extends PagedListAdapter<ProductCard, VH> {

    public ProductCardAdapter(Context context, List<ProductCard> datas) {
        super(context, copy(datas));
    }

    /** Replaces all rows (first page of a refresh). */
    @Override
    public void reset(List<ProductCard> list) {
        super.reset(copy(list));
    }

    private static List<ProductCard> copy(List<ProductCard> list) {
        return list != null ? new ArrayList<>(list) : null;
    }
}
