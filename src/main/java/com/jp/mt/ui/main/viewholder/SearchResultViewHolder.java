/*
 * Binds a ProductCard search result to a row showing its cover, title, share count, price, income
 * and sales, two badges, and three click targets. The constructor reads the user's group id once.
 * initView uses that id to choose the background of btn_tc. setData runs on each bind and fills
 * the text, toggles visibility and replaces the listeners. The row and btn_tc both open the goods
 * page, while btn_mt opens the template page with the goods and brand ids.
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
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.SearchResultActivity;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private int type;
    private Context mContext;

    private SearchResultActivity frament;
    private int position;
    private ProductCard circleItem;

    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_share;
    public TextView tv_price;
    public TextView tv_income;
    public TextView tv_sales;
    public TextView btn_mt;
    public TextView btn_tc;
    public LinearLayout ll_root;

    private String original_path = "";
    private String thumb_path = "";
    /**
     * This is read only once, in the constructor, so a later change of user level does not restyle
     * existing holders.
     */
    private int user_level = 0;
    private AppApplication application;
    public ImageView iv_lock;
    public ImageView iv_zy;
    public ImageView iv_fft;
    public TextView tv_income_txt;

    public SearchResultViewHolder(View itemView, Context mContext, int type, SearchResultActivity fragment) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = mContext;
        this.frament = fragment;
        application = (AppApplication) mContext.getApplicationContext();
        // getUserInfo must return a non-null user here, because the group id is read before any
        // view exists.
        user_level = application.getUserInfo().getGroup_id();
        initView();
    }

    public static SearchResultViewHolder create(Context context, int type, SearchResultActivity fragment) {
        SearchResultViewHolder holder = new SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.search_result_item, null), context, type, fragment);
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
        // A group id above 1 gets the btn_xd background; 1, 0 or a negative id gets btn_tc.
        if (user_level > 1) {
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        } else {
            btn_tc.setBackgroundResource(R.drawable.btn_tc);
        }
    }

    public void setData(final ProductCard item, final int position, String theme) {
        if (item == null) return;
        // A cover that contains "http" anywhere is used as is; any other cover is treated as
        // relative and prefixed with theme. The cover must be non-null.
        if (item.getCover_img().indexOf("http") != -1) {
            ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        } else {
            ImageLoaderUtils.display(mContext, iv_image, theme + item.getCover_img());
        }
        tv_title.setText(item.getTitle());
        tv_share.setText(item.getForward() + "");
        // Both amounts are formatted through FormatUtil and prefixed with a full-width yen sign.
        tv_price.setText("￥" + FormatUtil.formatFloat(item.getPrice()));
        tv_income.setText("￥" + FormatUtil.formatFloat(item.getIncome()));
        tv_sales.setText(item.getSales() + "");
        // An income of zero or less hides the amount and its label and shows the lock; each branch
        // sets all three views, so a recycled row never keeps the previous state.
        if (item.getIncome() <= 0) {
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // Any positive brand_self or pay_mt value shows its badge; zero or a negative value hides
        // it.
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

        // The listeners are replaced on each bind and capture the current item, so clicks act on
        // the card the row now shows.
        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
        // Whatever background initView chose, this button opens the same goods page as tapping the
        // row.
        btn_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });
    }
}
