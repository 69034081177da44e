package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;
import com.mt.yuanmai.R;

/**
 * Holder for a favourite-list row. Its body layout is fixed by type at construction, so rows of
 * different types need separate holders.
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
     * Inflated with no parent, so the XML root's layout_ attributes are dropped.
     */
    public static TemplateFavoriteListViewHolder create(Context context, int type, TemplateFavoriteListFrament frament) {
        return new TemplateFavoriteListViewHolder(LayoutInflater.from(context).inflate(R.layout.template_favorite_list_item, null), context, type, frament);
    }

    public TemplateFavoriteListViewHolder(View itemView, Context context, int type, TemplateFavoriteListFrament frament) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        // The application context must be an AppApplication, or this cast throws.
        this.application = (AppApplication) mContext.getApplicationContext();
        initView();
    }


    private void initView() {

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

        // Java matches cases regardless of their order, so types 2 and 3 get their own bodies and
        // every other value, 1 included, falls to default. A stub can be inflated only once, which
        // holds because this runs only from the constructor. Views belonging to the other types
        // stay null.
        switch (type) {
            default:
                linkOrImgViewStub.setLayoutResource(R.layout.item_circle_viewstub_imgbody);
                linkOrImgViewStub.inflate();
                MultiImageView ex_multiImagView = (MultiImageView) itemView.findViewById(R.id.multiImagView);
                // multiImageView stays null if the inflated body has no multiImagView.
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

    public void setData(ProductCard item, int position, String showPre_view_ImageUrl) {
    }

}
