package com.jp.mt.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.bean.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged lists whose rows are the app's own view holders. The adapter shows the list it
 * was last given (it does not copy it); the page bean tells the screen whether the page being
 * loaded replaces the rows (refresh) or is appended.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private List<T> data;
    private final PageBean pageBean = new PageBean();

    public PagedListAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.data = datas != null ? datas : new ArrayList<T>();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public List<T> getData() {
        return data;
    }

    /** Shows this list from the next bind on; the caller notifies the changes. */
    public void setData(List<T> list) {
        data = list != null ? list : new ArrayList<T>();
    }

    /** Replaces all rows (first page of a refresh). */
    public void reset(List<T> list) {
        setData(list);
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addAll(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
