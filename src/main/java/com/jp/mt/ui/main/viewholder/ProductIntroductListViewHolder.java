/*
 * Renders one ProductIntroductItem as a chat-style entry, using one of four layouts chosen by the
 * view type: 1 text, 2 picture, 3 video, 4 link. create inflates the layout for the type. The
 * constructor derives the size caps from AppConstants.screenWidth. setData first shows or hides
 * the upload-progress mask for pictures and videos, then fills that type's views and wires a
 * long-press FloatMenu. Each menu choice is reported to the OnItemClickListener as a forward,
 * download or delete, except copy, which is handled here. When super_user is 1, the menu gets an
 * extra delete entry, and the last row shows a blank spacer.
 */
package com.jp.mt.ui.main.viewholder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroductListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private int type;
    private Context mContext;

    private GoodsChatFragment frament;
    private OnItemClickListener onItemClickListener;
    private int position;
    private ProductCard circleItem;

    public ImageView iv_image;
    public TextView tv_content;
    private AppApplication application;
    /**
     * The 200 values are only defaults; the constructor always overwrites both caps and the
     * minimum with values scaled from the screen width.
     */
    private int maxImageWidth = 200, maxImageWidthH = 200;
    private int minImageWidth = 200;
    private int count;
    /**
     * A value of 1 adds a delete entry to every long-press menu built in setData.
     */
    private int super_user;
    public LinearLayout ll_mask;
    public DonutProgress donut_progress;
    private JZVideoPlayerStandard videoplayer;
    public TextView tv_blank;

    public ProductIntroductListViewHolder(View itemView, Context mContext, int type, GoodsChatFragment fragment, int count, OnItemClickListener itemClickListener, int superUser) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = mContext;
        this.frament = fragment;
        super_user = superUser;
        application = (AppApplication) mContext.getApplicationContext();
        // With a 1080-pixel screen, the caps work out to a normal cap of 540, a landscape cap of
        // 648 and a minimum width of 360.
        maxImageWidth = AppConstants.screenWidth / 2;
        maxImageWidthH = AppConstants.screenWidth * 3 / 5;
        minImageWidth = AppConstants.screenWidth / 3;
        this.count = count;
        onItemClickListener = itemClickListener;
        initView();
    }

    public static ProductIntroductListViewHolder create(Context context, int type, GoodsChatFragment fragment, int count, OnItemClickListener itemClickListener, int superUser) {
        // The text layout is inflated first and kept for type 1 and for any unrecognised type;
        // types 2, 3 and 4 replace it with their own layout.
        ProductIntroductListViewHolder holder = new ProductIntroductListViewHolder(LayoutInflater.from(context).inflate(R.layout.pii_item_text, null), context, type, fragment, count, itemClickListener, superUser);

        if (type == 2) {
            holder = new ProductIntroductListViewHolder(LayoutInflater.from(context).inflate(R.layout.pii_item_pic, null), context, type, fragment, count, itemClickListener, superUser);
        } else if (type == 3) {
            holder = new ProductIntroductListViewHolder(LayoutInflater.from(context).inflate(R.layout.pii_item_video, null), context, type, fragment, count, itemClickListener, superUser);
        } else if (type == 4) {
            holder = new ProductIntroductListViewHolder(LayoutInflater.from(context).inflate(R.layout.pii_item_link, null), context, type, fragment, count, itemClickListener, superUser);
        }
        return holder;
    }

    private void initView() {
        // findViewById returns null for an id that the inflated layout lacks, so each setData
        // branch must touch only the views its own type provides.
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        videoplayer = (JZVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
        tv_blank = (TextView) itemView.findViewById(R.id.tv_blank);


        // The mask and the progress ring are looked up only for picture and video rows, and
        // setData reads them only for those same two types.
        if (type == 2 || type == 3) {
            ll_mask = (LinearLayout) itemView.findViewById(R.id.ll_mask);
            donut_progress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
        }
    }

    /**
     * Returns {width, height}. Landscape sources (width > height) get the larger cap. Above the
     * cap, height is scaled by cap/width. For example, 1296x972 with a 648 cap gives 648x486.
     * Below minImageWidth, width is raised to the minimum and height is multiplied by
     * minImageWidth/width.
     */
    private int[] changeSize(int width, int height) {
        int[] size = new int[2];
        int max = maxImageWidth;
        if (width > height) {
            max = maxImageWidthH;
        }
        // A width equal to the cap or to the minimum is left unchanged. For example, with a 540
        // cap and a 360 minimum, a portrait 300x600 source is raised to 360x720.
        if (width > max) {
            // The ratio is computed in float because integer division of max by a larger width
            // would give 0 and collapse the height.
            height = (int) (height * (max / (float) width));
            width = max;
        } else if (width < minImageWidth) {
            height = (int) (height * (minImageWidth / (float) width));
            width = minImageWidth;
        }
        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     * When isMask is true, only the upload mask and progress are refreshed; the content, the
     * listeners and the tail spacer keep their previous state.
     */
    public void setData(final ProductIntroductItem item, final int position, boolean isMask) {
        if (item == null) return;
        if (type == 2 || type == 3) {
            if (item.isUploading()) {
                donut_progress.setProgress(item.getProgress());
                ll_mask.setVisibility(View.VISIBLE);
            } else {
                ll_mask.setVisibility(View.GONE);
            }
        }
        if (isMask) return;

        switch (type) {
            case 1:
                tv_content.setText(item.getContent());

                // The menu entries, in order, are forward to friend, forward to moments, copy, and
                // delete for super users; the index passed to onClick follows that order.
                FloatMenu floatMenu = new FloatMenu(mContext, tv_content);
                floatMenu.items(new String[]{"转发给好友", "转发朋友圈", "复制"});
                if (super_user == 1)
                    floatMenu.items(new String[]{"转发给好友", "转发朋友圈", "复制", "删除"});
                floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        // With no listener set, every choice is ignored, including copy, even
                        // though copy does not use the listener.
                        if (onItemClickListener != null) {
                            switch (which) {
                                case 0:
                                    // The two forward entries differ only in the last argument: 1
                                    // for the friend entry and 0 for moments.
                                    onItemClickListener.onForwardText(position, item.getContent(), 1);
                                    break;
                                case 1:
                                    onItemClickListener.onForwardText(position, item.getContent(), 0);
                                    break;
                                case 2:
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(item.getContent());
                                    break;
                                case 3:
                                    // Delete passes the item's id along with the position, so the
                                    // receiver can identify the record whether or not positions
                                    // have shifted.
                                    onItemClickListener.onDelete(position, item.getId());
                                    break;
                            }
                        }
                    }
                });
                // Returning false leaves the long press unconsumed, so the text view's normal
                // click handling still runs when the finger is lifted.
                tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        floatMenu.show();
                        return false;
                    }
                });

                break;
            case 2:
                // This cast requires the image's parent in the picture layout to be a
                // LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_image.getLayoutParams();

                // With a 1080-pixel screen, a portrait 800x1200 picture is capped at 540 wide, so
                // its height becomes 1200 * 540 / 800 = 810.
                int[] sizes = changeSize(item.getWidth(), item.getHeight());
                lp.width = sizes[0];
                lp.height = sizes[1];
                iv_image.setLayoutParams(lp);

                FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) ll_mask.getLayoutParams();
                // For pictures, the mask uses the clamped image size plus 8dp on each axis.
                lpp.width = sizes[0] + DisplayUtil.dip2px(8);
                lpp.height = sizes[1] + DisplayUtil.dip2px(8);
                ll_mask.setLayoutParams(lpp);

                // The image is loaded only after the view has been sized, so it fills the clamped
                // box.
                ImageLoaderUtils.display(mContext, iv_image, item.getImg_url());

                FloatMenu floatMenu2 = new FloatMenu(mContext, iv_image);
                // Entries are forward to friend, forward to moments, download, and delete for
                // super users.
                floatMenu2.items(new String[]{"转发给好友", "转发朋友圈", "下载"});
                if (super_user == 1)
                    floatMenu2.items(new String[]{"转发给好友", "转发朋友圈", "下载", "删除"});
                floatMenu2.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        if (onItemClickListener != null) {
                            switch (which) {
                                case 0:
                                    // The onDownload flags for a picture are as follows: forward
                                    // to friend sends wxfz 1, is_video 0, is_icon 1; moments sends
                                    // 0, 0, 1; plain download sends 0, 0, 0.
                                    onItemClickListener.onDownload(position, item.getImg_url(), 1, 0, 1);
                                    break;
                                case 1:
                                    onItemClickListener.onDownload(position, item.getImg_url(), 0, 0, 1);
                                    break;
                                case 2:
                                    onItemClickListener.onDownload(position, item.getImg_url(), 0, 0, 0);
                                    break;
                                case 3:
                                    onItemClickListener.onDelete(position, item.getId());
                                    break;
                            }
                        }
                    }
                });
                iv_image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so on release the image's
                        // click listener does not run.
                        floatMenu2.show();
                        return true;
                    }
                });

                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager opens on a one-image list at index 0; the context must be an
                        // Activity for this cast to succeed.
                        List<String> imgs = new ArrayList<String>();
                        imgs.add(item.getImg_url());
                        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgs, 0);
                    }
                });
                break;
            case 3:
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) videoplayer.getLayoutParams();

                // Video dimensions are enlarged by 1.5 before clamping; with a 1080-pixel screen,
                // a 400x300 source becomes 600x450 and stays within the 648 landscape cap.
                int videoWidth = (int) (item.getWidth() * 1.5);
                int videoHeight = (int) (item.getHeight() * 1.5);
                int[] sizes2 = changeSize(videoWidth, videoHeight);
                lp2.width = sizes2[0];
                lp2.height = sizes2[1];
                videoplayer.setLayoutParams(lp2);

                FrameLayout.LayoutParams lpp2 = (FrameLayout.LayoutParams) ll_mask.getLayoutParams();
                // The mask uses the clamped player size, plus 8dp on each axis.
                lpp2.width = sizes2[0] + DisplayUtil.dip2px(8);
                lpp2.height = sizes2[1] + DisplayUtil.dip2px(8);
                ll_mask.setLayoutParams(lpp2);

                // Both callbacks return false, so Glide carries on with its normal handling and
                // puts the thumbnail into the target or applies its failure handling.
                RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(item.getImg_url()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                requestBuilder.into(videoplayer.thumbImageView);
                // The media URL is bound to the player after the thumbnail request has been
                // started.
                videoplayer.setUp(item.getMedia_url(), 0, "");

                // The menu is anchored to the video thumbnail, and the long-press handler below
                // attaches to that same image.
                FloatMenu floatMenu3 = new FloatMenu(mContext, videoplayer.thumbImageView);
                floatMenu3.items(new String[]{"转发", "下载"});
                if (super_user == 1)
                    floatMenu3.items(new String[]{"转发", "下载", "删除"});
                floatMenu3.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        if (onItemClickListener != null) {
                            switch (which) {
                                case 0:
                                    // For a video, forward sends wxfz 1, is_video 1, is_icon 1,
                                    // while download sends 0, 1, 0; index 2 is present only for
                                    // super users.
                                    onItemClickListener.onDownload(position, item.getMedia_url(), 1, 1, 1);
                                    break;
                                case 1:
                                    onItemClickListener.onDownload(position, item.getMedia_url(), 0, 1, 0);
                                    break;
                                case 2:
                                    onItemClickListener.onDelete(position, item.getId());
                                    break;
                            }
                        }
                    }
                });
                videoplayer.setImageOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        floatMenu3.show();
                        return false;
                    }
                });
                break;
            case 4:
                // Link rows set only the text and the image, with no menu and no click handling.
                tv_content.setText(item.getContent());
                ImageLoaderUtils.display(mContext, iv_image, item.getImg_url());
                break;
        }

        // Only the row at the fragment's last data index shows the spacer; every other row hides
        // it again, which resets recycled rows.
        if (position == frament.getDataCount() - 1) {
            tv_blank.setVisibility(View.VISIBLE);
        } else {
            tv_blank.setVisibility(View.GONE);
        }
    }

    /**
     * This replaces the listener passed to the constructor; setData reads the field when a menu
     * entry is chosen, so a change applies to menus that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The only callers are the menus in setData. path is either an image URL or a media URL,
     * is_video is 1 only for video rows, and wxfz is 1 only for the forward-to-friend entries.
     */
    public interface OnItemClickListener {
        void onDownload(int postion, String path, int wxfz, int is_video, int is_icon);

        void onForwardText(int position, String text, int is_icon);

        void onDelete(int position, int product_img_id);
    }
}
