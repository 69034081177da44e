/*
 * Binds one ProductCard into a RecyclerView row inflated from index_fl_list_item, which adds a
 * sort name and a grid of up to four thumbnails to the usual product fields. The static create
 * method inflates the row. The constructor reads the user's group id from AppApplication before
 * initView finds the views, builds this holder's single IndexFlGridAdapter, and picks btn_tc's
 * background. setData runs on each bind. It fills the text fields and toggles the lock and badge
 * icons. It then rebuilds the thumbnail list from the item's image list and hands it to the grid
 * adapter. Taps on the row, any grid cell and btn_tc open GoodsActivity, while btn_mt opens
 * TempletActivity.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.adapter.IndexFlGridAdapter;
import com.jp.mt.ui.main.fragment.GoodsFragment;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFlListViewHolder extends RecyclerView.ViewHolder {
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
     * One adapter per holder, created in initView and reused for every item this holder binds.
     */
    private IndexFlGridAdapter mIndexFlGridAdapter;
    /**
     * Thumbnail URLs for the current bind; replaced by a fresh list each time setData runs.
     */
    private List<String> imageDatas = new ArrayList<>();

    /**
     * The app user's group id, read once when the holder is constructed.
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
    public TextView tv_sort_name;
    public LinearLayout ll_root;
    public ImageView iv_lock;
    public ImageView iv_zy;
    /**
     * Grid that shows the thumbnails from imageDatas through mIndexFlGridAdapter.
     */
    private NoScrollGridView gridview;
    public TextView tv_income_txt;


    public IndexFlListViewHolder(View convertView, Context context, int type, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        super(convertView);
        this.itemView = convertView;
        this.type = type;
        this.mContext = context;
        this.frament = frament;
        this.goodsBarListener = goodsBarListener;

        application = (AppApplication) mContext.getApplicationContext();

        // Set before initView, since initView reads user_level when choosing btn_tc's background.
        user_level = application.getUserInfo().getGroup_id();

        initView();
    }

    public static IndexFlListViewHolder create(Context parent, int viewType, GoodsFragment frament, GoodsBarListener goodsBarListener) {
        IndexFlListViewHolder holder;
        // The null root leaves the root element's layout_ attributes unapplied at inflation.
        View itemView = LayoutInflater.from(parent).inflate(R.layout.index_fl_list_item, null);
        holder = new IndexFlListViewHolder(itemView, parent, viewType, frament, goodsBarListener);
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
        tv_sort_name = (TextView) itemView.findViewById(R.id.tv_sort_name);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        gridview = (NoScrollGridView) itemView.findViewById(R.id.gridview);

        iv_lock = (ImageView) itemView.findViewById(R.id.iv_lock);
        iv_zy = (ImageView) itemView.findViewById(R.id.iv_zy);
        tv_income_txt = (TextView) itemView.findViewById(R.id.tv_income_txt);

        // Needs mContext, which the constructor assigns before calling initView.
        mIndexFlGridAdapter = new IndexFlGridAdapter(mContext);

        // For example, a group id of 2 selects btn_xd and a group id of 1 selects btn_tc; the
        // choice holds for the holder's lifetime.
        if (user_level > 1) {
            btn_tc.setBackgroundResource(R.drawable.btn_xd);
        } else {
            btn_tc.setBackgroundResource(R.drawable.btn_tc);
        }

    }

    public void setData(final ProductCard item, int type, final String current_member_id) {

        // A null item exits early; the recycled row and its grid keep the previous bind's content.
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_sort_name.setText(item.getSort());
        tv_title.setText(item.getTitle());
        // Price and income are shown as FormatUtil.formatFloat's text without a currency sign.
        tv_price.setText(FormatUtil.formatFloat(item.getPrice()) + "");
        tv_income.setText(FormatUtil.formatFloat(item.getIncome()) + "");

        // All three views are set in both branches so a recycled row never keeps the last item's
        // state. An income of 0 or below shows iv_lock only, while a positive income shows the
        // value and its label.
        if (item.getIncome() <= 0) {
            tv_income_txt.setVisibility(View.GONE);
            tv_income.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        } else {
            tv_income.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.VISIBLE);
        }

        // iv_zy appears only when getBrand_self() is positive.
        if (item.getBrand_self() > 0) {
            iv_zy.setVisibility(View.VISIBLE);
        } else {
            iv_zy.setVisibility(View.GONE);
        }

        tv_sales.setText(item.getSales() + "");
        tv_share.setText(item.getForward() + "");

        btn_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());

            }
        });

        // A new list per bind keeps the previous item's thumbnails out of this row.
        imageDatas = new ArrayList<>();

        // Show at most four thumbnails in the grid
        for (int i = 0; i < (item.getImg_list().size() < 4 ? item.getImg_list().size() : 4); i++) {
            imageDatas.add(((ShareImage) item.getImg_list().get(i)).getThumb_path());
        }

        // The adapter is set again on each bind and then reset with this item's thumbnails, so the
        // grid always reflects the current card.
        gridview.setAdapter(mIndexFlGridAdapter);
        mIndexFlGridAdapter.reset(imageDatas);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsActivity.startAction(mContext, item.getGoods_id());

            }
        });

        // Every grid cell opens the same goods page; the tapped position is not used.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsActivity.startAction(mContext, item.getGoods_id());
            }
        });

        // btn_tc leads to the same GoodsActivity page as the row and the grid.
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
