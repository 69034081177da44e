/*
 * Shows menu groups as rows, each with a group name and a nested four-column grid of that group's
 * options. onBindViewHolder builds a ServerWebListAdapter for each bound group and passes the
 * MeFragment through so option taps can open in-app pages. setData swaps the whole list and
 * redraws every row.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.mt.yuanmai.R;

import java.util.List;

public class ServerWebGroupAdapter extends RecyclerView.Adapter<ServerWebGroupAdapter.ViewHolder> {

    private RecyclerView parentRecycler;
    private Context mContext;
    private List<MeMenuGroup> data;
    private ServerWebListAdapter mServerWebListAdapter;
    private MeFragment mMeFragment;


    public ServerWebGroupAdapter(Context context, List<MeMenuGroup> data, MeFragment meFragment) {
        this.mContext = context;
        this.data = data;
        this.mMeFragment = meFragment;

    }

    @Override
    public int getItemCount() {
        // data must be non-null from construction on, since its size is read directly.
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;

    }

    public void setData(List<MeMenuGroup> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeMenuGroup groupData = data.get(position);

        holder.tv_group_name.setText(groupData.getGroup_name());
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's items; the field holds only the most recently bound
        // one.
        mServerWebListAdapter = new ServerWebListAdapter(mContext, groupData.getItems(), mMeFragment);
        // Span count 4, orientation 1 (vertical) and no reversed layout.
        holder.rv_server.setLayoutManager(new GridLayoutManager(mContext, 4,1,false));
        holder.rv_server.setAdapter(mServerWebListAdapter);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.me_server_group_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_group_name;
        private RecyclerView rv_server;
        private LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            rv_server = itemView.findViewById(R.id.rv_server);
        }

        @Override
        public void onClick(View v) {


        }
    }


}
