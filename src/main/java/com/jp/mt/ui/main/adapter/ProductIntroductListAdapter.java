/*
 * Feeds the introduction list from a list it holds by reference rather than copying.
 * getItemViewType maps each item's type letter to a holder type, and onCreateViewHolder builds the
 * holder with the fragment, the listener and superUser. The binds pass a flag telling the holder
 * whether to redraw fully or only the upload state.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.main.viewholder.ProductIntroductListViewHolder;

import java.util.List;

/**
 * The goods introduction feed: text ("T"), picture ("P") and video ("V") posts, each in the row
 * layout of its type. A bind with a payload only refreshes the upload mask and progress.
 */
public class ProductIntroductListAdapter extends RecyclerView.Adapter<ProductIntroductListViewHolder> {
    private Context mContext;
    private List<ProductIntroductItem> data;
    private GoodsChatFragment fragment;
    private ProductIntroductListViewHolder.OnItemClickListener onItemClickListener;
    /**
     * Passed unchanged to every holder.
     */
    private int superUser;

    public ProductIntroductListAdapter(Context context, List<ProductIntroductItem> data, GoodsChatFragment fragment,
                                       ProductIntroductListViewHolder.OnItemClickListener onItemClickListener, int superUser) {
        this.mContext = context;
        this.data = data;
        this.fragment = fragment;
        this.onItemClickListener = onItemClickListener;
        this.superUser = superUser;
    }

    public List<ProductIntroductItem> getData() {
        return data;
    }

    public void setData(List<ProductIntroductItem> data) {
        // Only swaps the reference; the caller has to notify the adapter afterwards.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return data != null ? data.size() : 0;
    }

    /**
     * View types of ProductIntroductListViewHolder: 1 text, 2 picture, 3 video.
     */
    @Override
    public int getItemViewType(int position) {
        String type = data.get(position).getType();
        if ("P".equals(type)) {
            return 2;
        } else if ("V".equals(type)) {
            return 3;
        }
        // Any other letter, or a missing type, falls back to the text row; comparing against the
        // literal keeps a null type from throwing.
        return 1;
    }

    @Override
    public ProductIntroductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The count is read when the holder is created, so recycled holders keep the count from
        // that moment.
        return ProductIntroductListViewHolder.create(mContext, viewType, fragment, getItemCount(), onItemClickListener, superUser);
    }

    @Override
    public void onBindViewHolder(ProductIntroductListViewHolder holder, int position) {
        holder.setData(data.get(position), position, false);
    }

    @Override
    public void onBindViewHolder(ProductIntroductListViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full change, so the call falls back to the normal bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.setData(data.get(position), position, true);
        }
    }
}
