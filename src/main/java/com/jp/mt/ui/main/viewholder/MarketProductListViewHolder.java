/*
 * Binds one ProductCard into a RecyclerView row inflated from market_product_list_item. The static
 * create method inflates the row and builds the holder. The constructor reads the user's group id
 * from AppApplication first, because initView uses it to style btn_tc after finding the child
 * views. On every bind, setData shows the cover, title, "￥"-prefixed price and income, and the
 * sales and forward counts. It switches the lock and badge icons from the item's flags and
 * installs click listeners that open GoodsActivity or TempletActivity for the bound goods id.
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

public class MarketProductListViewHolder extends RecyclerView.ViewHolder {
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
     * Group id from the app's user info, fixed at construction; holders already on screen keep the
     * old value after a change.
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


    public MarketProductListViewHolder(View convertView, Context context, int type, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = context;
        this.goodsBarListener = goodsBarListener;

        application=(AppApplication )mContext.getApplicationContext();

        // Read before initView, which decides btn_tc's background from user_level.
        user_level = application.getUserInfo().getGroup_id();

        initView();
    }

    public static MarketProductListViewHolder create(Context parent, int viewType, GoodsBarListener goodsBarListener) {
        MarketProductListViewHolder holder;
        // With a null root, the layout_ attributes of the layout's root element are not applied
        // during inflation.
        View itemView = LayoutInflater.from(parent).inflate(R.layout.market_product_list_item, null);
        holder = new MarketProductListViewHolder(itemView, parent, viewType, goodsBarListener);
        return holder;
    }

    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView)itemView.findViewById(R.id.tv_title);
        tv_price = (TextView)itemView.findViewById(R.id.tv_price);
        tv_income = (TextView)itemView.findViewById(R.id.tv_income);
        tv_sales = (TextView)itemView.findViewById(R.id.tv_sales);
        tv_share = (TextView)itemView.findViewById(R.id.tv_share);


        btn_mt = (TextView)itemView.findViewById(R.id.btn_mt);
        btn_tc = (TextView)itemView.findViewById(R.id.btn_tc);
        ll_root = (LinearLayout)itemView.findViewById(R.id.ll_root);

        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        iv_fft = (ImageView) itemView.findViewById(R.id.iv_fft);
        tv_income_txt = (TextView)itemView.findViewById(R.id.tv_income_txt);

        // A group id of 2 or more gives btn_xd; 1 or 0 gives btn_tc.
        if(user_level>1){
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        }else {
            btn_tc.setBackgroundResource(R.drawable.btn_tc);
        }

    }

    public void setData(final ProductCard item, int type, final String current_member_id) {

        // Nothing is rebound for a null item, so the row keeps what it showed before.
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_title.setText(item.getTitle());
        tv_price.setText("￥"+ FormatUtil.formatFloat(item.getPrice()));
        tv_sales.setText(item.getSales()+"");
        tv_share.setText(item.getForward()+"");
        // Income text is built even when it is about to be hidden, so a later positive income only
        // needs the visibility switched back.
        tv_income.setText("￥"+FormatUtil.formatFloat(item.getIncome()));

        // A recycled holder carries the previous visibility, so each branch sets every view. With
        // income 0 or below, the value and label disappear and iv_lock shows; with 12.0, the lock
        // hides and both reappear.
        if(item.getIncome()<=0){
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }else {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // Badge views track positive flags: iv_zy for getBrand_self() and iv_fft for getPay_mt().
        if(item.getBrand_self()>0){
            iv_zy.setVisibility(View.VISIBLE);
        }else {
            iv_zy.setVisibility(View.GONE);
        }

        if(item.getPay_mt()>0){
            iv_fft.setVisibility(View.VISIBLE);
        }else {
            iv_fft.setVisibility(View.GONE);
        }


        // A new listener on each bind captures the final item, so the tap targets the current
        // card; btn_mt hands TempletActivity both the goods id and the brand id.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TempletActivity.startAction(mContext,item.getGoods_id(),item.getBrand_id());

            }
        });

        // The row and btn_tc both open GoodsActivity for the same goods id.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsActivity.startAction(mContext,item.getGoods_id());

            }
        });

        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsActivity.startAction(mContext,item.getGoods_id());

            }
        });

    }


    public void setOnItemClickListener(GoodsBarListener goodsBarListener) {
        this.goodsBarListener = goodsBarListener;
    }
}
