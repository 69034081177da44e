/*
 * Binds one ProductCard into a list row whose middle section is fixed at construction by a type
 * code: a video cover with a play button, a link preview, or a grid of up to three image
 * thumbnails. create inflates the row, and the constructor fills a ViewStub for that type, so each
 * later setData call can only use that type's views. setData sets the text and price labels and
 * builds thumbnail and full-size image URLs against a base URL. It then wires taps that open the
 * template screen, an in-app web page, a fullscreen video player or an image pager.
 */
package com.jp.mt.ui.brand.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.util.Crypto;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.activity.TempletWebActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.zone.widget.MultiImageView;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class BrandTemplateListViewHolder extends RecyclerView.ViewHolder {
    private int type; //2：视频  3：网页链接  其他：图片
    public TextView contentTv, deleteBtn, snsBtn;
    public MultiImageView multiImageView;
    public TextView tvAddressOrDistance;
    private Context mContext;
    public ImageView iv_play, iv_image, iv_url_image;
    private ProductCard circleItem;
    private int position;
    private String original_path = "";
    private String thumb_path = "";
    private View itemView;
    public TextView tv_icon_dl, tv_icon_mt, tv_mt, tv_url_title, tv_sales, tv_sy;
    public LinearLayout ll_url;
    private AppApplication application;


    public BrandTemplateListViewHolder(View itemView, Context mContext, int type) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = mContext;
        // The application object supplies the signed-in user's id when a "P" item's text is
        // tapped.
        this.application = (AppApplication) mContext.getApplicationContext();
        initView();
    }

    public static BrandTemplateListViewHolder create(Context context, int type) {
        // Inflated without a parent, so the view is not attached here; the RecyclerView attaches
        // it when the holder is used.
        View view = LayoutInflater.from(context).inflate(R.layout.brand_template_list_item, null);
        return new BrandTemplateListViewHolder(view, context, type);
    }

    private void initView() {
        ViewStub mLinkOrImgViewStub = itemView.findViewById(R.id.linkOrImgViewStub);
        contentTv = itemView.findViewById(R.id.contentTv);
        tv_sales = itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = itemView.findViewById(R.id.tv_address_or_distance);
        deleteBtn = itemView.findViewById(R.id.deleteBtn);
        tv_icon_dl = itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = itemView.findViewById(R.id.tv_icon_mt);
        snsBtn = itemView.findViewById(R.id.commentBtn);
        tv_mt = itemView.findViewById(R.id.tv_mt);
        tv_sy = itemView.findViewById(R.id.tv_sy);

        // A ViewStub can be inflated only once, so each holder commits to one layout here. setData
        // branches on the same type field, so it only touches views found in this switch.
        switch (type) {
            case 2:
                mLinkOrImgViewStub.setLayoutResource(R.layout.item_video_image_list_full);
                mLinkOrImgViewStub.inflate();
                iv_image = itemView.findViewById(R.id.iv_image);
                iv_play = itemView.findViewById(R.id.iv_play);
                break;
            case 3:
                mLinkOrImgViewStub.setLayoutResource(R.layout.item_url_list_full);
                mLinkOrImgViewStub.inflate();
                iv_url_image = itemView.findViewById(R.id.iv_url_image);
                tv_url_title = itemView.findViewById(R.id.tv_url_title);
                ll_url = itemView.findViewById(R.id.ll_url);
                break;
            default:
                mLinkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody_full);
                mLinkOrImgViewStub.inflate();
                View mImageBody = itemView.findViewById(R.id.multiImagView);
                // The cast is guarded, so a layout without this id leaves multiImageView null
                // instead of throwing here.
                if (mImageBody != null) {
                    multiImageView = (MultiImageView) mImageBody;
                }
                break;
        }
    }


    public void setData(final ProductCard item, int pos, final String baseUrl, int status) {
        if (item == null) {
            return;
        }

        // The stored text marks line breaks with the two characters backslash and n; they become
        // real newlines here.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));
        // Holders are recycled, so every visibility and paint flag below is set on each bind
        // rather than left from an earlier item.
        tv_icon_dl.setVisibility(View.GONE);
        if (item.getType().equals(AppConstants.TYPE_PRICED)) {
            tv_icon_mt.setText("￥" + FormatUtil.formatFloat(item.getIncome()));

            tv_sales.setText("￥" + FormatUtil.formatFloat(item.getPrice()));
            // A positive status reveals the second price and strikes through the first. Otherwise
            // the strike-through is cleared for a recycled row, and tv_icon_dl stays GONE from
            // above, so its placeholder text is never shown.
            if (status > 0) {
                tv_icon_dl.setVisibility(View.VISIBLE);
                tv_icon_mt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_icon_dl.setText("￥" + FormatUtil.formatFloat(item.getIncome()));

            } else {
                tv_icon_mt.getPaint().setFlags(0);
                tv_icon_dl.setText("￥??");
            }
            tv_icon_mt.setVisibility(View.VISIBLE);
            tv_sales.setVisibility(View.VISIBLE);
            tv_sy.setVisibility(View.VISIBLE);

        } else {
            tv_sy.setVisibility(View.GONE);
            tv_icon_mt.setVisibility(View.GONE);
            tv_icon_dl.setVisibility(View.GONE);
            tv_sales.setVisibility(View.GONE);
        }

        //全部
        List<ShareImage> img_list = item.getImg_list();
        List<String>_img_list = new ArrayList<>();
        List<String> big_photos = new ArrayList<>();
        // Each path is made absolute and goes into two lists: at most three thumbnails for the
        // grid and every original for the pager. With five images, _img_list gets thumbnails 0 to
        // 2 and big_photos gets originals 0 to 4, so a grid tap at position 1 opens the pager on
        // original 1.
        if (img_list != null && img_list.size() > 0) {
            for (int i = 0; i < img_list.size(); i++) {
                thumb_path = img_list.get(i).getThumb_path();

                // Only a path containing neither scheme anywhere is prefixed: "img/a.jpg" with
                // base "B/" becomes "B/img/a.jpg", while a full http or https address is kept as
                // is.
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = baseUrl + thumb_path;
                }

                original_path = img_list.get(i).getOriginal_path();
                if (original_path.indexOf("http://") == -1 && original_path.indexOf("https://") == -1) {
                    original_path = baseUrl + original_path;
                }

                if (i < 3) {
                    //缩略图
                    _img_list.add(thumb_path);
                }
                //原图是全部
                big_photos.add(original_path);
            }
        }

        // Listeners are replaced on every bind so they capture the current item, not one from an
        // earlier position.
        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });


        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item typed "P" opens a product page. Its query carries the goods id and user
                // id joined by "|" and encrypted with GBK, then the plain user id. Link rows open
                // their media URL instead, and other rows ignore the tap.
                if (item.getType().equals("P")){
                    int uid = application.getUserInfo().getUserId();
                    String param = item.getGoods_id() + "|" + uid;
                    try {
                        param = Crypto.encrypt(param, "GBK", "YOUR_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String productUrl = "http://wx.storefront.example/shop/productinfo.aspx?t=" + param + "&u=" + uid;
                    TempletWebActivity.startAction(mContext,productUrl, item.getGoods_id());

                }else if (type == 3) {
                    WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                }
            }
        });


        if (type == 2) {
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                }
            });
            // With no thumbnail the request gets a null model, which still replaces any image left
            // from a recycled row; the placeholder shows while loading.
            RequestBuilder<Drawable> emptyLoad = Glide.with(mContext).load(_img_list.isEmpty() ? null : _img_list.get(0))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_empty_picture));
            // transition and into are called on the same builder, so the cross-fade applies to
            // this load.
            emptyLoad.transition(DrawableTransitionOptions.withCrossFade());
            emptyLoad.into(iv_image);
        } else if (type == 3) {
            if (!_img_list.isEmpty()) {
                ImageLoaderUtils.display(mContext, iv_url_image, _img_list.get(0));
            } else {
                // Clearing cancels any pending load on this recycled view, so a late result cannot
                // overwrite the placeholder.
                Glide.with(mContext).clear(iv_url_image);
                iv_url_image.setImageResource(R.drawable.ic_empty_picture);
            }
            tv_url_title.setText(item.getTitle());
            ll_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                }
            });
        } else {
            if (_img_list.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(_img_list);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The context must be an Activity for this cast; the pager opens
                        // big_photos at the tapped index.
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, position);
                    }
                });
            } else {
                // Hides the grid so a recycled row does not show the previous item's images.
                multiImageView.setVisibility(View.GONE);
            }
        }
    }
}
