/*
 * Shows a list of image URL strings as square thumbnails in a RecyclerView, loading each through
 * Glide with full disk caching. The side length is computed once in the constructor.
 * onCreateViewHolder inflates item_post_activity, and the holder looks up its image view once.
 * onBindViewHolder then hides any position from 9 upward, resizes the view and starts the load.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jp.mt.app.AppConstants;
import com.mt.yuanmai.R;

import java.util.List;

public class PostArticleImgAdapter  extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {
    private  List<String> mDatas;
    private  final Context mContext;
    private  final LayoutInflater mLayoutInflater;
    private int imageWidth=300;

    public PostArticleImgAdapter(Context context, List<String> data) {
        this.mDatas = data;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Computed once, so a later change to AppConstants.screenWidth does not resize this
        // adapter; for example, a width of 1080 gives (int) 324.0 = 324 px.
        imageWidth= (int) ((double) AppConstants.screenWidth * 0.3);//30%的屏幕宽度
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing, but onBindViewHolder still calls
        // mDatas.get directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only positions 0 to 8 are visible. The else branch is needed because holders are
        // recycled, and a holder hidden at position 9 could otherwise come back still GONE.
        if(position>=9) holder.imageView.setVisibility(View.GONE);
        else holder.imageView.setVisibility(View.VISIBLE);
        // The cast relies on the image view sitting inside a FrameLayout in item_post_activity.
        // Any other parent type makes this a ClassCastException.
        FrameLayout.LayoutParams lint=(FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        lint.height=imageWidth;
        lint.width=imageWidth;
        holder.imageView.setLayoutParams(lint);
        Glide.with(mContext).load(mDatas.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imageView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostArticleImgAdapter.MyViewHolder(mLayoutInflater.inflate(R.layout.item_post_activity, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.sdv);
        }
    }
}
