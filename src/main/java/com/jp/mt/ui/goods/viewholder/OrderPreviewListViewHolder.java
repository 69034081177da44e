/*
 * Shows one ShoppingCart group as a row in an order preview list: the brand header, quantity and
 * amount totals, the express fee, and a nested RecyclerView of the group's detail lines. create
 * inflates the row and builds the holder. The constructor caches the child views through initView.
 * setData then fills those views from a cart. The order_type passed at construction stays fixed
 * for the holder's life, and only the value 2 shows the address block and the message field.
 */
package com.jp.mt.ui.goods.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.goods.adapter.OrderPreviewDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.util.PriceFormatter;
import com.mt.yuanmai.R;

public class OrderPreviewListViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private View itemView;
    /**
     * Fixed per holder. setData checks it on every bind, and only 2 shows the address and message
     * sections.
     */
    private int order_type;
    public ImageView iv_icon;
    public TextView tv_brand_name,tv_goods_count,tv_goods_amount,tv_goods_amount_sell,tv_address,tv_phone,tv_name,tv_express_fee;
    public RecyclerView recyclerView;
    public LinearLayout ll_address;
    public TableLayout tl_message;
    public EditText et_message;

    private OrderPreviewDetailAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The itemView and context fields must be set before initView runs, because initView looks up
     * every child view through the itemView field.
     */
    public OrderPreviewListViewHolder(View itemView, Context context,int order_type) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        this.order_type = order_type;
        initView();
    }

    /**
     * 传入RootView和上下文,创建OrderPreviewListViewHolder
     */
    public static OrderPreviewListViewHolder create(Context context,int order_type) {
        // The layout is inflated with a null parent, so the root's XML layout params are dropped.
        // The next statement therefore sets them explicitly, so the row fills the list width and
        // wraps its content height.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.order_preview_list_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new OrderPreviewListViewHolder(itemView, context,order_type);
    }

    /**
     * Caches the child views once per holder. setData relies on these fields being non-null, so
     * the layout must contain every id looked up here.
     */
    private void initView() {
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = itemView.findViewById(R.id.tv_goods_amount);
        tv_goods_amount_sell = itemView.findViewById(R.id.tv_goods_amount_sell);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_phone = itemView.findViewById(R.id.tv_phone);
        tv_address = itemView.findViewById(R.id.tv_address);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        ll_address = itemView.findViewById(R.id.ll_address);
        tv_express_fee = itemView.findViewById(R.id.tv_express_fee);
        tl_message = itemView.findViewById(R.id.tl_message);
        et_message = itemView.findViewById(R.id.et_message);
    }

    /**
     * 绑定数据
     */
    public void setData(ShoppingCart cart, final int position, String bookName) {
        // A null cart returns before any view is touched, so a recycled holder keeps whatever the
        // previous bind put there.
        if (cart==null){return;}

        ImageLoaderUtils.displayRound(mContext, iv_icon, cart.getBrand_icon());
        tv_brand_name.setText(cart.getBrand_name());
        // For example, a subQuantity of 3 shows as "共3件".
        tv_goods_count.setText("共"+cart.getSubQuantity()+"件");
        tv_goods_amount.setText(""+ PriceFormatter.format(cart.getSubAmount()));
        tv_goods_amount_sell.setText(""+ PriceFormatter.format(cart.getSubAmountSale()));
        if (order_type==2) {
            ll_address.setVisibility(View.VISIBLE);
            tv_name.setText(cart.getUser_name());
            tv_phone.setText(cart.getMobile());
            // The four address parts are joined with single spaces. Java string concatenation
            // writes a null part as the text "null".
            tv_address.setText(cart.getProvince() + " " + cart.getCity() + " " + cart.getCounty() + " " + cart.getAddress());
            tl_message.setVisibility(View.VISIBLE);
            et_message.setText(cart.getMessage());
        }else {
            // Hiding the sections and clearing the message on the other branch matters because
            // holders are recycled, and an old message would otherwise stay in the EditText.
            ll_address.setVisibility(View.GONE);
            tl_message.setVisibility(View.GONE);
            et_message.setText("");
        }

        // The express fee is shown as its raw value, without PriceFormatter, unlike the two
        // amounts above.
        tv_express_fee.setText(""+cart.getExpress_fee());

        // The nested list gets a new adapter and layout manager on every bind, built from
        // cart.getDetial(). No scroll or adapter state carries over from the cart this holder
        // showed before.
        adapter = new OrderPreviewDetailAdapter(mContext,cart.getDetial());
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



}
