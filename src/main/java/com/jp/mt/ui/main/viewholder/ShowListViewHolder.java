/*
 * Binds one entry of a show feed, either a video post or an image post, to a list row showing a
 * cover, a round avatar, text and a view count. create chooses between two row layouts by type.
 * setData makes a cover click open either a video player or an image pager over the post's
 * original-size images.
 */
package com.jp.mt.ui.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.main.activity.ShowImagePagerActivity;
import com.jp.mt.ui.main.activity.ShowPlayerActivity;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.fragment.ShowListFrament;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class ShowListViewHolder extends RecyclerView.ViewHolder {

    private int type;
    private int position;
    private ShowListFrament frament;
    public ImageView iv_image;
    public ImageView iv_head;
    public ImageView iv_mutli_image;
    public TextView tv_content;
    public TextView tv_browse;
    public ImageView iv_video;

    private View itemView;
    private Context mContext;

    public static ShowListViewHolder create(Context context, int type, ShowListFrament frament) {
        View view;
        // Type 0 uses show_list_item, and every other value uses show_list_item2.
        if (type == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.show_list_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.show_list_item2, null);
        }
        return new ShowListViewHolder(view, context, type,frament);
    }


    public ShowListViewHolder(View itemView, Context context, int type, ShowListFrament frament) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        initView();
    }

    private void initView() {
        iv_image = itemView.findViewById(R.id.iv_image);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_browse = itemView.findViewById(R.id.tv_browse);
        iv_video = itemView.findViewById(R.id.iv_video);
        iv_mutli_image = itemView.findViewById(R.id.iv_mutli_image);
    }


    public void setData(final MtShow item, final int position, String amountText) {
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        ImageLoaderUtils.displayRound(mContext, iv_head, item.getHeadimgurl());
        tv_content.setText(item.getContent());
        // The count is followed by 次浏览, e.g. 12 shows as 12次浏览.
        tv_browse.setText(item.getBrowse_amount()+"次浏览");
        // Only the exact string V selects the video branch; view_type must be non-null, because
        // equals is called on it.
        if (item.getView_type().equals("V")) {
            iv_mutli_image.setVisibility(View.GONE);
            iv_video.setVisibility(View.VISIBLE);
            // The click listener is replaced on each bind, so a recycled row opens the item it is
            // currently showing.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPlayerActivity.startAction(mContext, item.getMedia_url(), item.getGoods_id(), item.getId(),item.getStatus());
                }
            });
        } else {
            iv_mutli_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.GONE);
            // The list is built at bind time from each ShareImage's original path; a null or empty
            // img_list gives an empty list, which is still passed to the pager.
            final List<String> bigPhotos = new ArrayList<>();
            if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                for (int i = 0; i < item.getImg_list().size(); i++) {
                    ShareImage shareImage = item.getImg_list().get(i);
                    bigPhotos.add(shareImage.getOriginal_path());
                }
            }
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity here, so for image posts the holder must be
                    // created with an Activity context; the pager opens at the first image.
                    ShowImagePagerActivity.startImagePagerActivity((Activity) mContext, bigPhotos, 0, item.getGoods_id(), item.getId(),item.getStatus());
                }
            });
        }

    }
}
