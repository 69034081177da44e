/*
 * Binds one product card to a row of the followed-templates list and routes the row's taps. The
 * row's view type is fixed when the holder is built: initView inflates a ViewStub with an image
 * grid (default), a video cover (2) or a link preview (3) and keeps only that body's views.
 * setData later fills whichever fields that type has. setData also turns the card's image list
 * into thumbnail and full-size URLs, putting the server image root in front of relative paths.
 * Follow, apply and menu taps call back into the fragment; the other taps open activities.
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
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields are public and are set once in initView.
 */
public class TemplateFavoriteListViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private Context mContext;
    private AppApplication application;
    private TemplateFavoriteListFrament frament;
    private int type;
    private int position;

    public TextView contentTv;
    public TextView deleteBtn;
    public TextView snsBtn;
    public TextView nameTv;
    public TextView tv_sales;
    public TextView tv_icon_dl;
    public TextView tv_icon_mt;
    public ImageView headIv;
    public ImageView iv_image;
    public ImageView iv_play;
    public TextView tvAddressOrDistance;
    public TextView urlTipTv;
    public LinearLayout ll_url;
    public ImageView iv_url_image;

    private ProductCard circleItem;
    public MultiImageView multiImageView;//类型1 图片
    public TextView tv_url_title;//链接网址

    public TextView tv_to_dl, tv_sy, tv_favorite_mark, tv_mt, tv_favorite;
    public ImageView iv_favorite;

    /**
     * Factory that builds a holder of the given view type, bound to the fragment that handles its
     * actions.
     */
    public static TemplateFavoriteListViewHolder create(Context context, int type, TemplateFavoriteListFrament frament) {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        return new TemplateFavoriteListViewHolder(LayoutInflater.from(context).inflate(R.layout.template_favorite_list_item, null), context, type, frament);
    }

    public TemplateFavoriteListViewHolder(View itemView, Context context, int type, TemplateFavoriteListFrament frament) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        // The cast requires the app's Application object to be an AppApplication.
        this.application = (AppApplication) mContext.getApplicationContext();
        initView();
    }


    private void initView() {

        // Body container that the type switch below fills.
        ViewStub linkOrImgViewStub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);

        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);

        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = (TextView) itemView.findViewById(R.id.tv_address_or_distance);

        tv_icon_dl = (TextView) itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = (TextView) itemView.findViewById(R.id.tv_icon_mt);
        snsBtn = (TextView) itemView.findViewById(R.id.commentBtn);
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        iv_favorite = (ImageView) itemView.findViewById(R.id.iv_favorite);
        tv_favorite = (TextView) itemView.findViewById(R.id.tv_favorite);
        tv_favorite_mark = (TextView) itemView.findViewById(R.id.tv_favorite_mark);
        tv_to_dl = (TextView) itemView.findViewById(R.id.tv_to_dl);
        tv_sy = (TextView) itemView.findViewById(R.id.tv_sy);

        // A ViewStub can be inflated only once, so each holder serves one view type for its whole
        // life, and the fields of the other bodies stay null. Any type other than 2 or 3 gets the
        // image grid.
        switch (type) {
            default:
                linkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
                linkOrImgViewStub.inflate();
                MultiImageView ex_multiImagView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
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

    /**
     * Scratch fields reused for each image in setData's loop; after a call, only the last image's
     * values remain.
     */
    private String original_path = "";
    private String thumb_path = "";

    /**
     * showPre_view_ImageUrl is the root put in front of relative image paths. position is not
     * stored; taps look up the row by adapter position instead.
     */
    public void setData(final ProductCard item, int position, String showPre_view_ImageUrl) {
        // A null card leaves the row showing whatever it was last bound to.
        if (item == null) return;
        ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
        nameTv.setText(item.getBrand_name());
        // Turns the two-character sequence backslash-n in the text into real line breaks.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));
        tv_sales.setText(item.getSales() + "");

        // Every row of this feed is followed: the toggle shows "取消关注" and a tap unfollows. Once
        // the fragment has marked the row unfollowed ("0"), a tap follows it again. The reply finds
        // the row by its position in the list view (headers counted).
        iv_favorite.setImageResource(R.drawable.icon_favorite_selected);
        tv_favorite.setText("取消关注");
        tv_favorite.setTextColor(mContext.getResources().getColor(R.color.font_gray_light));
        tv_favorite_mark.setText("1");
        // One listener serves both the icon and the label, so either one sends the same follow
        // request.
        View.OnClickListener favorite = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frament.SubmitFavorite(item.getGoods_id(), 1, "1".equals(tv_favorite_mark.getText().toString()) ? 0 : 1, getAdapterPosition());
            }
        };
        iv_favorite.setOnClickListener(favorite);
        tv_favorite.setOnClickListener(favorite);

        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template screen for this card's goods and brand.
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        tv_to_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand id is passed to the fragment as text.
                frament.applayDL(item.getBrand_id() + "");
            }
        });
        // The host's copy / download menu opens level with the button; the row's view type (1
        // images, 2 video, 3 link) is the menu's.
        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills at with the button's x and y on screen, which the menu uses as its anchor.
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                frament.showMenu(item.getMt_doc(), item.getMt_link_title(), item.getSale_url(), at[0], at[1],
                        AppConstants.MENU_TYPE_FULL, item.getImg_list(), type);
            }
        });

        // The two lists are built in step, so index i of thumbs and of big_photos refers to the
        // same image, and a tap on thumbnail i opens big photo i.
        final List<String> thumbs = new ArrayList<>();
        final List<String> big_photos = new ArrayList<>();
        if (item.getImg_list() != null) {
            for (ShareImage image : item.getImg_list()) {
                thumb_path = image.getThumb_path();
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = showPre_view_ImageUrl + thumb_path;
                }
                original_path = image.getOriginal_path();
                if (original_path.indexOf("http://") == -1 && original_path.indexOf("https://") == -1) {
                    original_path = showPre_view_ImageUrl + original_path;
                }
                thumbs.add(thumb_path);
                big_photos.add(original_path);
            }
        }
        // The branches match initView's, so each one uses only the views its body inflated.
        switch (type) {
            default:
                // Hidden when the card has no images; setList still receives the list, empty or
                // not.
                multiImageView.setVisibility(thumbs.size() > 0 ? View.VISIBLE : View.GONE);
                multiImageView.setList(thumbs);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // The cast requires the holder to have been created with an Activity
                        // context.
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, index);
                    }
                });
                break;
            case 2:
                // Only the first thumbnail is used as the video cover; with no thumbnail, the
                // cover keeps its previous image.
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_image, thumbs.get(0));
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the card's media URL full screen with an empty title.
                        JZVideoPlayer.startFullscreen(mContext, JZVideoPlayerStandard.class, item.getMedia_url(), "");
                    }
                });
                break;
            case 3:
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_url_image, thumbs.get(0));
                // Link rows show the card title, and a tap opens the media URL in WebActivity.
                tv_url_title.setText(item.getTitle());
                ll_url.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startAction(mContext, item.getMedia_url(), "", false, "");
                    }
                });
                break;
        }
    }

}
