/*
 * Binds one ProductCard into a RecyclerView row inflated from goods_list_item. The static create
 * method inflates the row and passes the GoodsFragment and listener into the constructor. The
 * constructor stores the group id from AppApplication before initView finds the child views and
 * picks btn_tc's background from that id. On each bind, setData resolves the cover URL, using the
 * current_member_id argument as a prefix when the path lacks "http". It then writes unprefixed
 * price and income text, toggles the lock and badge icons, and wires clicks to GoodsActivity or
 * TempletActivity.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;

public class GoodsListViewHolder extends RecyclerView.ViewHolder {
    private int position;
    private Context mContext;
    private View itemView;
    private GoodsFragment frament;
    private GoodsBarListener goodsBarListener;
    private int type;
    private AppApplication application;
    private ProductCard circleItem;

    private String original_path = "";
    private String thumb_path = "";

    /**
     * Copied from the app user's group id once, at construction; later group changes are not seen
     * by holders that already exist.
     */
    private int user_level = 0;

    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_income;
    public TextView tv_sales;
    public TextView tv_share;
    public TextView btn_mt;
    public TextView btn_tc;
    public LinearLayout ll_root;
    public ImageView iv_lock;
    public ImageView iv_zy;
    public ImageView iv_fft;
    public TextView tv_income_txt;


    public GoodsListViewHolder(View convertView, Context context, int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        this.goodsBarListener = goodsBarListener;

        application = (AppApplication) mContext.getApplicationContext();

        // Has to precede initView, which branches on user_level.
        user_level = application.getUserInfo().getGroup_id();

        initView();
    }

    public static GoodsListViewHolder create(Context parent, int viewType, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        GoodsListViewHolder holder;
        // Inflated with a null root, so the root element's layout_ attributes are not resolved
        // against a parent here.
        View itemView = LayoutInflater.from(parent).inflate(R.layout.goods_list_item, null);
        holder = new GoodsListViewHolder(itemView, parent, viewType, frament, goodsBarListener);
        return holder;
    }

    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);

        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        btn_tc = (TextView) itemView.findViewById(R.id.btn_tc);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);

        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        iv_fft = (ImageView) itemView.findViewById(R.id.iv_fft);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        // A group id greater than 1, for example 3, gives btn_tc the btn_xd background; 0 or 1
        // keeps btn_tc.
        if (user_level > 1) {
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        } else {
            btn_tc.setBackgroundResource(R.drawable.btn_tc);
        }

    }

    public void setData(final ProductCard item, int type, final String current_member_id) {
        // Returning on a null item leaves the recycled row showing the data from its last bind.
        if (item == null) {
            return;
        }
        // Cover paths without "http" are relative and get the passed-in prefix
        if (item.getCover_img().indexOf("http") != -1) {
            ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        } else {
            ImageLoaderUtils.display(mContext, iv_image, current_member_id + item.getCover_img());
        }

        tv_sales.setText(item.getSales() + "");
        tv_share.setText(item.getForward() + "");
        tv_title.setText(item.getTitle());
        // Price and income are FormatUtil.formatFloat's text with no currency sign; the trailing
        // "" only forces a String.
        tv_price.setText(FormatUtil.formatFloat(item.getPrice()) + "");
        tv_income.setText(FormatUtil.formatFloat(item.getIncome()) + "");

        // Every branch sets all three views, since a recycled holder may still show the previous
        // item's state. An income of 0 or below hides the value and its label and shows iv_lock; a
        // positive income shows the value and hides the lock.
        if (item.getIncome() <= 0) {
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // The badges follow positive flags: iv_zy for getBrand_self() and iv_fft for getPay_mt();
        // 0 or a negative value hides them.
        if (item.getBrand_self() > 0) {
            iv_zy.setVisibility(View.VISIBLE);
        } else {
            iv_zy.setVisibility(View.GONE);
        }

        if (item.getPay_mt() > 0) {
            iv_fft.setVisibility(View.VISIBLE);
        } else {
            iv_fft.setVisibility(View.GONE);
        }

        // The anonymous listeners capture the final item and are rebuilt on each bind, so a click
        // always refers to the card currently shown; btn_mt also sends the brand id.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());

            }
        });

        // Tapping the row or btn_tc opens the same GoodsActivity page for this goods id.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsActivity.startAction(mContext, item.getGoods_id());

            }
        });

        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsActivity.startAction(mContext, item.getGoods_id());

            }
        });

    }


    public void setOnItemClickListener(GoodsBarListener goodsBarListener) {
        this.goodsBarListener = goodsBarListener;
    }
}
