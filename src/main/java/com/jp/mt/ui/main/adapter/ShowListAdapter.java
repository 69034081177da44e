/*
 * Binds shows through ShowListViewHolder using a list it edits in place. reset replaces the
 * contents and redraws everything, while addAll appends and reports only the inserted range. The
 * PageBean stays with the adapter for the caller to read and update between loads.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.fragment.ShowListFrament;
import com.jp.mt.ui.main.viewholder.ShowListViewHolder;

import java.util.List;

/**
 * Two-column show grid. Video shows use the taller item (holder type 1), image shows the other.
 * The page bean says whether the page being loaded replaces the rows or is appended.
 */
public class ShowListAdapter extends RecyclerView.Adapter<ShowListViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;

    private Context mContext;
    private List<MtShow> datas;
    private ShowListFrament frament;
    private PageBean pageBean = new PageBean();

    public ShowListAdapter(Context context, List<MtShow> datas, ShowListFrament frament) {
        this.mContext = context;
        this.datas = datas;
        this.frament = frament;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the letter "V" selects the video item; any other or missing value gives the image
        // item.
        return "V".equals(datas.get(position).getView_type()) ? TYPE_VIDEO : TYPE_IMAGE;
    }

    @Override
    public ShowListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShowListViewHolder.create(mContext, viewType, frament);
    }

    @Override
    public void onBindViewHolder(ShowListViewHolder holder, int position) {
        holder.setData(datas.get(position), position, "");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void reset(List<MtShow> list) {
        // When the caller passes the adapter's own list, clearing it first would also empty the
        // source, so the copy is skipped and only the redraw runs.
        if (list != datas) {
            datas.clear();
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<MtShow> list) {
        int start = datas.size();
        datas.addAll(list);
        // For example, with 20 rows, adding a page of 10 reports positions 20 to 29 as inserted.
        notifyItemRangeInserted(start, list.size());
    }
}
