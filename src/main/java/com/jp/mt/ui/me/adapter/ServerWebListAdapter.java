/*
 * Renders menu options as tiles with a Glide-loaded icon and a title, and routes each tap either
 * to a web page or to an in-app page. onBindViewHolder copies the option's share fields into a
 * ShareURL, which is serialised to JSON for WebActivity when the url contains http. For any other
 * url, MeFragment.openAppPage receives the raw string. ServerWebGroupAdapter creates one of these
 * adapters for each group row it binds.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.MeMenuOption;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.mt.yuanmai.R;

import java.util.List;

public class ServerWebListAdapter extends RecyclerView.Adapter<ServerWebListAdapter.ViewHolder> {

    private RecyclerView parentRecycler;
    private Context mContext;
    private List<MeMenuOption> data;
    private MeFragment mMeFragment;


    public ServerWebListAdapter(Context context, List<MeMenuOption> data, MeFragment meFragment) {
        this.mContext = context;
        this.data = data;
        this.mMeFragment = meFragment;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;

    }

    public void setData(List<MeMenuOption> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MeMenuOption data1 = data.get(position);

        // Built on each bind from the option's cover image, share description, icon, titles and
        // url; it is used only when the tap takes the web branch.
        final ShareURL shareURL = new ShareURL();
        shareURL.setCover_image(data1.getCover_image());
        shareURL.setDesc(data1.getShare_desc());
        shareURL.setIcon(data1.getIcon());
        shareURL.setShare_title(data1.getShare_title());
        shareURL.setShare_title_circle(data1.getShare_title_circle());
        shareURL.setUrl(data1.getUrl());

        Glide.with(holder.itemView.getContext()).load(data1.getIcon()).into(holder.imageView);
        holder.tv_title.setText(data1.getTitle());

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is a substring match anywhere in the url, so https links and any string
                // containing http go to WebActivity; getUrl must be non-null.
                if (data1.getUrl().indexOf("http") != -1) {
                    // The constructor's context, the url, the title, false and the JSON share
                    // payload are passed to WebActivity.startAction as they are.
                    WebActivity.startAction(mContext, data1.getUrl(), data1.getTitle(),false,  JsonUtils.toJson(shareURL));
                } else {
                    // Any other url string is handed to the fragment unchanged.
                    mMeFragment.openAppPage(data1.getUrl());
                }
            }
        });




    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.me_server_web_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView tv_title;
        private LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_root = itemView.findViewById(R.id.ll_root);
        }

        @Override
        public void onClick(View v) {


        }
    }



}
