/*
 * Shows a product video in a standard player with the product cover as its thumbnail. initView
 * reads the product argument, loads the cover into the player's thumbnail view and sets up the
 * player with the media URL and title. getImageView exposes the outer frame to the base fragment.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;

public class TSVideoFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    private ProductCard item;
    private TempletActivity activity;

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();
        // A failure in either step is printed and swallowed, leaving the fragment visible without
        // a thumbnail or playable video.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getCover_img());
            // Both callbacks return false, so Glide still applies the loaded image, or its failure
            // handling, to the thumbnail as it would without a listener.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    return false;
                }
            });
            // The cover goes into the player's own thumbnail view, not iv_image, so it is the
            // image the player shows before playback.
            requestBuilder.into(videoplayer.thumbImageView);
            // Passing the product title makes the player show it along with the video URL.
            videoplayer.setUp(item.getMedia_url(), 0, item.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_video_frament;
    }


    @Override
    public void initPresenter() {

    }
}
