/*
 * Binds one ProductCard into a RecyclerView row inflated from classify_product_list_item. The
 * static create method inflates the row and builds the holder. The constructor reads the user's
 * group id from AppApplication, and only then does initView look up the child views and choose
 * btn_tc's background from that id. setData runs on each bind. It fills in the cover, title, price
 * and income (each prefixed with "￥"), and the sales and forward counts. It also toggles the lock
 * and badge icons and attaches click listeners that open GoodsActivity or TempletActivity for the
 * bound goods id.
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
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;

public class ClassifyProductListViewHolder extends RecyclerView.ViewHolder {
    private int position;
    private Context mContext;
    private View itemView;
    private GoodsBarListener goodsBarListener;
    private int type;
    private AppApplication application;
    private ProductCard circleItem;

    private String original_path = "";
    private String thumb_path = "";

    /**
     * Group id taken from the app's user info once, in the constructor; a holder keeps the value
     * it saw when created, so a later change only reaches holders created afterwards.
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


    public ClassifyProductListViewHolder(View convertView, Context context, int type, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = context;
        this.goodsBarListener = goodsBarListener;

        application = (AppApplication) mContext.getApplicationContext();

        // Must be assigned before initView runs, because initView reads user_level to pick
        // btn_tc's background.
        user_level = application.getUserInfo().getGroup_id();

        initView();
    }

    public static ClassifyProductListViewHolder create(Context parent, int viewType, GoodsBarListener goodsBarListener) {
        ClassifyProductListViewHolder holder;
        // Passing a null root means the layout_ attributes on the layout's root element are not
        // applied against any parent at inflation time.
        View itemView = LayoutInflater.from(parent).inflate(R.layout.classify_product_list_item, null);
        holder = new ClassifyProductListViewHolder(itemView, parent, viewType, goodsBarListener);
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

        // Decided once per holder rather than per bind: a group id above 1 (for example 2) gets
        // btn_xd, while 0 or 1 gets btn_tc.
        if (user_level > 1) {
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        } else {
            btn_tc.setBackgroundResource(R.drawable.btn_tc);
        }

    }

    public void setData(final ProductCard item, int type, final String current_member_id) {

        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous bind displayed.
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_title.setText(item.getTitle());
        // Price and income are the text "￥" followed by FormatUtil.formatFloat's result; the label
        // is set even when the income view is hidden below.
        tv_price.setText("￥" + FormatUtil.formatFloat(item.getPrice()));
        tv_income.setText("￥" + FormatUtil.formatFloat(item.getIncome()));
        tv_sales.setText(item.getSales() + "");
        tv_share.setText(item.getForward() + "");


        // Both branches set all three views because holders are recycled. An income of 0 or below
        // hides the income text and its label and shows iv_lock, while an income of 3.5 does the
        // reverse; setting only one side would leak the previous row's state.
        if (item.getIncome() <= 0) {
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // iv_zy is visible only for a positive getBrand_self() and iv_fft only for a positive
        // getPay_mt(); each is reset on every bind for the same recycling reason.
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


        // Listeners are replaced on every bind and capture the final item, so a click acts on the
        // card bound now, not one from an earlier bind; btn_mt passes both goods id and brand id.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());

            }
        });

        // The whole row and btn_tc both lead to GoodsActivity with the same goods id.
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
