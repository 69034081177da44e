package com.jp.mt.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.bean.PageBean;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged product-card lists. The adapter keeps its own copy of the rows; the page bean
 * tells the screen whether the page being loaded replaces the rows (refresh) or is appended.
 */
public abstract class ProductCardAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private final List<ProductCard> data = new ArrayList<>();
    private final PageBean pageBean = new PageBean();

    public ProductCardAdapter(Context context, List<ProductCard> datas) {
        this.mContext = context;
        if (datas != null) {
            data.addAll(datas);
        }
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public List<ProductCard> getData() {
        return data;
    }

    /** Replaces all rows (first page of a refresh). */
    public void reset(List<ProductCard> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addAll(List<ProductCard> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
