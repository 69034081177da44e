/*
 * Binds one product card to a RecyclerView row whose body is a link preview, a video cover or an
 * image grid, chosen by the row type. The constructor inflates only the body for that type through
 * a ViewStub and looks up its views, so setData must later branch on the same type. setData fills
 * the brand header, text and sales, wires buttons that hand work to the host fragment or open
 * other screens, then turns the card's images into matching thumbnail and full-size URL lists for
 * the body.
 */
package com.jp.mt.ui.template.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateShareListViewHolder extends RecyclerView.ViewHolder {
    public TextView deleteBtn;
    public ImageView headIv;
    public TextView nameTv;
    public TextView tv_sales;
    public TextView tv_icon_dl;


    public TextView tv_icon_mt;
    public TextView tvAddressOrDistance;
    public TextView tv_sy;
    public TextView tv_mt;

    public TextView tv_last_time;
    public TextView tv_to_dl;

    public TextView contentTv;
    public LinearLayout ll_url;
    public TextView urlTipTv;

    public ImageView iv_url_image;
    public TextView tv_url_title;
    public TextView snsBtn;

    public ImageView iv_image;
    public ImageView iv_play;

    public MultiImageView multiImageView;

    /**
     * 3 selects the link body and 2 the video body; any other value selects the image grid. It is
     * fixed per holder and read by both initView and setData.
     */
    private int type; // 显示类型

    private AppApplication application;

    private ProductCard circleItem;
    private int position;
    private Context mContext;
    private TemplateShareListFrament frament;

    private View itemView;
    /**
     * Scratch values reused by setData's image loop; after a bind they hold the last image's
     * paths, or stay as they were when the list is empty.
     */
    private String original_path = "";
    private String thumb_path = "";

    public TemplateShareListViewHolder(View itemView, Context context, int type,TemplateShareListFrament frag) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frag;
        application = (AppApplication)context.getApplicationContext();
        initView();
    }

    public static TemplateShareListViewHolder create(Context context, int type,TemplateShareListFrament frag) {
        // With a null parent, the inflater does not apply the item root's own layout_ attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.template_share_list_item, null);
        return new TemplateShareListViewHolder(view, context, type,frag);
    }

    private void initView() {
        // A ViewStub can be inflated only once, since inflate() replaces it in the hierarchy, so
        // the body is chosen here in the constructor rather than on each bind.
        ViewStub viewStub = (ViewStub)itemView.findViewById(R.id.linkOrImgViewStub);
        headIv = (ImageView)itemView.findViewById(R.id.headIv);
        nameTv = (TextView)itemView.findViewById(R.id.nameTv);
        contentTv = (TextView)itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView)itemView.findViewById(R.id.urlTipTv);
        tv_sales = (TextView)itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = (TextView)itemView.findViewById(R.id.tv_address_or_distance);
        deleteBtn = (TextView)itemView.findViewById(R.id.deleteBtn);



        tv_icon_dl = (TextView)itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = (TextView)itemView.findViewById(R.id.tv_icon_mt);
        tv_sy = (TextView)itemView.findViewById(R.id.tv_sy);
        snsBtn = (TextView)itemView.findViewById(R.id.commentBtn);

        tv_mt = (TextView)itemView.findViewById(R.id.tv_mt);
        tv_last_time = (TextView)itemView.findViewById(R.id.tv_last_time);
        tv_to_dl = (TextView)itemView.findViewById(R.id.tv_to_dl);

        // Only the branch taken assigns its views; fields used by the other bodies stay null for
        // this holder.
        switch (type) {
            case 3://链接
                viewStub.setLayoutResource(R.layout.item_url_list);
                viewStub.inflate();
                iv_url_image = (ImageView)itemView.findViewById(R.id.iv_url_image);
                tv_url_title  = (TextView)itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout)itemView.findViewById(R.id.ll_url);
                break;
            case 2: //视屏
                viewStub.setLayoutResource(R.layout.item_video_image_list);
                viewStub.inflate();
                iv_image = (ImageView)itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView)itemView.findViewById(R.id.iv_play);


                break;
            default://默认 显示图片
                viewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
                viewStub.inflate();
                MultiImageView viewById = (MultiImageView)itemView.findViewById(R.id.multiImagView);
                // If the inflated grid layout lacks this id, multiImageView keeps its null
                // default.
                if (viewById != null) {
                    multiImageView = viewById;
                }
                break;
        }
    }

    /**
     * Called on every bind. All listeners are set again each time, so a recycled row acts on the
     * new item; a null item returns early and leaves the previous row's content shown.
     */
    public void setData(final ProductCard item, final int position, String acce_token) {
        if (item == null) return;
        ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
        nameTv.setText(item.getBrand_name());
        // The text carries line breaks as a literal backslash followed by n; replacing that pair
        // with a newline makes "Buy\nnow" show on two lines.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));
        // Appending an empty string turns the value into text, so setText receives a CharSequence.
        tv_sales.setText(item.getSales() + "");

        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        tv_to_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frament.applayDL(item.getBrand_id() + "");
            }
        });
        // The host's copy / download menu opens level with the button; the row's view type (1
        // images, 2 video, 3 link) is the menu's.
        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills at[0] with the button's screen x and at[1] with its
                // screen y, which the menu uses as its anchor.
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                frament.showMenu(item.getMt_doc(), item.getMt_link_title(), item.getSale_url(), at[0], at[1],
                        AppConstants.MENU_TYPE_FULL, item.getImg_list(), type);
            }
        });

        // acce_token is the adapter's image root, put before paths that are not full urls.
        final List<String> thumbs = new ArrayList<>();
        final List<String> big_photos = new ArrayList<>();
        if (item.getImg_list() != null) {
            for (ShareImage image : item.getImg_list()) {
                thumb_path = image.getThumb_path();
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = acce_token + thumb_path;
                }
                original_path = image.getOriginal_path();
                if (original_path.indexOf("http://") == -1 && original_path.indexOf("https://") == -1) {
                    original_path = acce_token + original_path;
                }
                // Both lists grow in step, so index i in thumbs and big_photos refers to the same
                // image, which the grid's click handler relies on.
                thumbs.add(thumb_path);
                big_photos.add(original_path);
            }
        }
        switch (type) {
            case 3:
                // The link and video bodies show only the first thumbnail as their cover; with no
                // images the previous cover stays.
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_url_image, thumbs.get(0));
                tv_url_title.setText(item.getTitle());
                ll_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                    }
                });
                break;
            case 2:
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_image, thumbs.get(0));
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback opens straight in a full-screen player for the card's media
                        // URL; the row itself shows only the cover and play button.
                        JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                    }
                });
                break;
            default:
                // setList still runs when the list is empty, so images from a recycled row are
                // replaced even while the grid is hidden.
                multiImageView.setVisibility(thumbs.size() > 0 ? View.VISIBLE : View.GONE);
                multiImageView.setList(thumbs);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // The cast needs the holder's context to be an Activity, so the holder
                        // must be created with one rather than with an application context.
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, index);
                    }
                });
                break;
        }
    }

}
