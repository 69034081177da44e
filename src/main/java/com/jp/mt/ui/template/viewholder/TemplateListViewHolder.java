/*
 * Binds one product card to a row of the template list. What the row shows depends on the row's
 * view type, the card type, the income and the optional recommendation fields. The constructor
 * reads the user's group level once. initView then inflates a ViewStub with an image grid
 * (default), a video cover (2) or a link preview (3), so each holder keeps one type. setData fills
 * the brand or title, the price and income blocks, the recommendation strip and the type's media
 * body. It also builds thumbnail and full-size URL lists, adding the image root when a path is
 * relative. Taps open brand, goods, template, video or web screens.
 */
package com.jp.mt.ui.template.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.zone.widget.GridImageView;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateListViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private Context mContext;
    private int type;
    private int position;


    public TextView btn_mt, btn_tc, snsBtn, nameTv, tv_url_title, tv_share, tv_tui_desc, tv_sales, tv_price, tv_income;
    public TextView tv_sales_font, tv_income_txt;

    public LinearLayout ll_url, ll_price, ll_tuijian;


    public ImageView headIv;
    public ImageView iv_image;
    public ImageView iv_play;
    public ImageView iv_url_image;
    public ImageView iv_set_icon;
    public ImageView iv_lock;


    private ProductCard circleItem;
    public GridImageView multiImageView;//类型1 图片
    public JZVideoPlayerStandard videoplayer;

    /**
     * This listener is only checked for null before the price-button tap opens the goods screen;
     * it is never called.
     */
    private GoodsBarListener onItemClickListener;
    /**
     * A value of 1 shows the brand logo and name in the header; any other value hides the logo and
     * shows the card title.
     */
    private int showLogo = 0;
    private AppApplication application;
    /**
     * Group id of the logged-in user, read once at construction; a value above 1 switches the
     * price button's background.
     */
    private int user_level = 0;

    /**
     * Inflated with no parent, so the layout params of the XML root are not applied.
     */
    public static TemplateListViewHolder create(Context context, int type, int showLogo, GoodsBarListener onItemClickListener) {
        return new TemplateListViewHolder(LayoutInflater.from(context).inflate(R.layout.template_list_item, null), context, type, showLogo, onItemClickListener);
    }

    public TemplateListViewHolder(View itemView, Context context, int type, int showLogo, GoodsBarListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.showLogo = showLogo;
        this.onItemClickListener = onItemClickListener;
        this.application = (AppApplication) mContext.getApplicationContext();
        // Requires the user info to be loaded in the application before any holder is built.
        user_level = application.getUserInfo().getGroup_id();
        initView();
    }


    private void initView() {

        ViewStub linkOrImgViewStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);

        //-------------类型不同布局也不同------------
        headIv = (ImageView) itemView.findViewById(R.id.headIv);

        nameTv = (TextView) itemView.findViewById(R.id.nameTv);

        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);

        //勾图按钮
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);

        contentTv = (TextView) itemView.findViewById(R.id.contentTv);

        //营业量
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        //分享
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        snsBtn = (TextView) itemView.findViewById(R.id.commentBtn);
        tv_sales_font = (TextView) itemView.findViewById(R.id.tv_sales_font);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        tv_tui_desc = (TextView) itemView.findViewById(R.id.tv_tui_desc);
        iv_set_icon = (ImageView) itemView.findViewById(R.id.iv_set_icon);
        ll_tuijian = (LinearLayout) itemView.findViewById(R.id.ll_tuijian);

        ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);


        // Group id 2 or more gets the btn_xd background, and 0 or 1 gets btn_tc; the choice is
        // fixed for the holder's life.
        if (user_level > 1)
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        else
            btn_tc.setBackgroundResource(R.drawable.btn_tc);


        // Each holder inflates one body for good, since a ViewStub inflates only once. The fields
        // of the other bodies stay null, and any type but 2 or 3 gets the grid.
        switch (type) {
            default:
                linkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
                linkOrImgViewStub.inflate();
                GridImageView ex_multiImagView = (GridImageView) itemView.findViewById(R.id.multiImagView);
                if (ex_multiImagView != null) multiImageView = ex_multiImagView;

                break;
            case 2:
                linkOrImgViewStub.setLayoutResource(R.layout.item_video_image_list);
                linkOrImgViewStub.inflate();
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                break;
            case 3:
                linkOrImgViewStub.setLayoutResource(R.layout.item_url_list);
                linkOrImgViewStub.inflate();
                iv_url_image = (ImageView) itemView.findViewById(R.id.iv_url_image);
                tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout) itemView.findViewById(R.id.ll_url);

                break;
        }

    }

    private String original_path = "";
    private String thumb_path = "";

    //刷新数据源
    public void setData(final ProductCard item, int position, String showPre_view_ImageUrl) {
        if (item == null) return;

        // With showLogo set to 1, a tap on the logo opens the brand page, passing a Brand built
        // from the card and serialized to JSON.
        if (showLogo == 1) {
            headIv.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
            nameTv.setText(item.getBrand_name());
            headIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Brand brand = new Brand();
                    brand.setBrand_id(item.getBrand_id() + "");
                    brand.setBrand_name(item.getBrand_name());
                    brand.setLogo(item.getBrand_icon());

                    String brandString = JsonUtils.toJson(brand);
                    BrandActivity.startAction(mContext, brandString);

                }
            });
        } else {
            // Without the logo, the name slot shows the card title instead of the brand name.
            headIv.setVisibility(View.GONE);
            nameTv.setText(item.getTitle());
        }


        // Converts literal backslash-n sequences in the text into line breaks.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));

        //金额区域
        if (item.getType().equals(AppConstants.TYPE_WITH_PRICE)) {
            // Reached only for TYPE_WITH_PRICE cards: sales, price, income and the price button
            // are shown, with the amounts formatted by FormatUtil.
            tv_sales.setText(item.getSales() + "");
            tv_sales.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_income.setVisibility(View.VISIBLE);
            tv_price.setText(FormatUtil.formatFloat(item.getPrice()) + "");
            tv_income.setText(FormatUtil.formatFloat(item.getIncome()) + "");
            ll_price.setVisibility(View.VISIBLE);
            tv_sales_font.setVisibility(View.VISIBLE);
            btn_tc.setVisibility(View.VISIBLE);

        } else {
            tv_sales.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the price area keeps its space in the layout.
            ll_price.setVisibility(View.INVISIBLE);
            tv_sales_font.setVisibility(View.GONE);
            btn_tc.setVisibility(View.GONE);

        }

        // Runs after the price block and overrides its choice for tv_income. A priced card with
        // income 0 hides the amount and shows the lock. An unpriced card with income 3 shows
        // tv_income again, even though its price area is hidden.
        if (item.getIncome() <= 0) {
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            tv_income.setText(FormatUtil.formatFloat(item.getIncome()) + "");
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        //分享数据
        tv_share.setText(item.getForward() + "");

        //判断推荐语内容
        tv_tui_desc.setVisibility(View.GONE);
        // Both recommendation parts start hidden, and each is shown only when its text is not the
        // empty string.
        iv_set_icon.setVisibility(View.GONE);
        if (!item.getMt_icon().equals("")) {
            ImageLoaderUtils.display(mContext, iv_set_icon, item.getMt_icon());
            iv_set_icon.setVisibility(View.VISIBLE);
        } else {
            iv_set_icon.setVisibility(View.GONE);
        }
        if (!item.getMt_desc().equals("")) {
            tv_tui_desc.setText(item.getMt_desc());
            tv_tui_desc.setVisibility(View.VISIBLE);
        } else {
            tv_tui_desc.setVisibility(View.GONE);
        }

        // The strip is hidden only when neither the icon nor the description is visible.
        if (iv_set_icon.getVisibility() != View.VISIBLE && tv_tui_desc.getVisibility() != View.VISIBLE) {
            ll_tuijian.setVisibility(View.GONE);
        } else {
            ll_tuijian.setVisibility(View.VISIBLE);
        }


        List<ShareImage> img_list = item.getImg_list();
        // Raw lists filled in step, so index i in both refers to the same image, and the grid
        // index picks the matching full-size photo.
        final List thumList = new ArrayList<>();
        final List big_photos = new ArrayList<>();

        if (img_list != null && img_list.size() > 0) {
            for (int index = 0; index < img_list.size(); index++) {

                thumb_path = img_list.get(index).getThumb_path();
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = showPre_view_ImageUrl + thumb_path;
                }
                original_path = img_list.get(index).getOriginal_path();
                if (original_path.indexOf("http://") == -1 && original_path.indexOf("https://") == -1) {
                    original_path = showPre_view_ImageUrl + original_path;
                }

                thumList.add(thumb_path);
                big_photos.add(original_path);
            }
        }

        //接触跳转勾图
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行勾图跳转
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });

        // Card type P opens the goods page. Failing that, a link row (view type 3) opens the media
        // URL; any other tap does nothing.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType().equals("P")) {
                    //单品跳转
                    GoodsActivity.startAction(mContext, item.getGoods_id());
                } else if (type == 3) {
                    WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                }
            }
        });


        switch (type) {
            default:

                if (thumList.size() > 0) {
                    // The grid width is fixed to IMAGE_AREA_WIDTH, and the height wraps its
                    // content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.IMAGE_AREA_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
                    multiImageView.setLayoutParams(params);
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(thumList);


                    // Here position is the index of the tapped image and shadows the holder's
                    // field; the cast below requires an Activity context.
                    multiImageView.setOnItemClickListener(new GridImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            //进入大图启动页(当前图片的索引)
                            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, position);

                        }
                    });
                } else {
                    multiImageView.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Video rows play the card's media URL full screen when the play icon is tapped.
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                    }
                });

                //获取视频缩略图每一张都是缩略图，这里只需要显示第一张
                if (thumList.size() > 0) {
                    // Only the first thumbnail is loaded, with every disk cache strategy, centre
                    // crop and the empty-picture placeholder; each apply merges its options into
                    // the request.
                    RequestBuilder requestBuilder = Glide
                            .with(mContext)
                            .load((String) thumList.get(0))//第一张为缩略图
                            .apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                            .apply(new RequestOptions().centerCrop())
                            .apply(new RequestOptions().placeholder(R.drawable.ic_empty_picture));
                    // The cross-fade is set before into, which starts the load.
                    requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    requestBuilder.into(iv_image);
                }

                break;
            case 3:

                if (thumList.size() > 0) {
                    ImageLoaderUtils.display(mContext, iv_url_image, (String) thumList.get(0));
                }
                // Link rows show the card title and open the media URL on tap; the cover uses the
                // first thumbnail when there is one.
                tv_url_title.setText(item.getTitle());
                ll_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                    }
                });

                break;
        }


        // The price button opens the goods page, but only once a listener has been set, either at
        // create or through setOnItemClickListener.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击单品，进入单品图页面
                if (onItemClickListener != null)
                    GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });

    }

    /**
     * Replaces the listener given at creation; null turns off the price button's tap.
     */
    public void setOnItemClickListener(GoodsBarListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Assigned in initView like the other views, though it is declared here.
     */
    public TextView contentTv;
}
