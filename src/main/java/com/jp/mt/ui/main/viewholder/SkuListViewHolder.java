/*
 * Holder for one row of a SKU selection list. create inflates sku_select_item with full-width,
 * wrap-content parameters, and the constructor resolves an icon, three text views and a nested
 * list once through initView. setData writes nothing to these views, so the row shows whatever the
 * layout itself defines.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;
import com.mt.yuanmai.R;

public class SkuListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;

    private LinearLayoutManager mLinearLayoutManager;
    private ShoppingCartDetailAdapter adapter;

    public ImageView iv_icon;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public RecyclerView recyclerView;

    /**
     * The layout parameters are set by hand because inflating with a null parent discards the ones
     * declared on the layout root.
     */
    public static SkuListViewHolder create(Context context, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.sku_select_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SkuListViewHolder(view, context, type);
    }


    public SkuListViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;

        initView();
    }

    private void initView() {
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = itemView.findViewById(R.id.tv_goods_amount);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }


    public void setData(final ProductSku item, final int position, String amountText) {

    }


}
