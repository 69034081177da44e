/*
 * Binds one shopping-cart brand group to a row: a brand header with totals, a selection checkbox,
 * a delete icon and a nested vertical list of the group's detail lines. create inflates the row
 * layout and builds the holder, whose constructor looks up the child views once. setData fills
 * those views on each bind. Clicks on the checkbox, the delete icon and the nested adapter's rows
 * all go to the same OnItemClickListener, which setOnItemClickListener can replace later.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.util.PriceFormatter;
import com.mt.yuanmai.R;

public class ShoppingCartListViewHolder extends RecyclerView.ViewHolder {
    private OnItemClickListener onItemClickListener;
    private View itemView;
    private Context mContext;

    private LinearLayoutManager mLinearLayoutManager;
    private ShoppingCartDetailAdapter adapter;

    public ImageView iv_icon;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public TextView tv_goods_amount_sell;
    public RecyclerView recyclerView;
    public CheckBox cb_select;
    public ImageView iv_detele;

    public static ShoppingCartListViewHolder create(Context context, int type, OnItemClickListener onItemClickListener ) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_list_item, null);
        // Inflating with a null parent drops the layout root's own parameters, so they are set
        // here to fill the list's width and wrap the row's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ShoppingCartListViewHolder(view, context, type, onItemClickListener);
    }


    public ShoppingCartListViewHolder(View itemView, Context context, int type, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        initView();
    }

    private void initView() {
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_brand_name = itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = itemView.findViewById(R.id.tv_goods_amount);
        tv_goods_amount_sell = itemView.findViewById(R.id.tv_goods_amount_sell);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        cb_select = itemView.findViewById(R.id.cb_select);
        iv_detele = itemView.findViewById(R.id.iv_detele);
    }


    public void setData(final ShoppingCart item, final int position, String amountText, boolean totalIsExceedPrice, boolean isFreeShipCost) {
        if (item == null) {
            return;
        }
        // The totals are written before the early return below, so every non-null bind refreshes
        // them; the count shows as 共N件, e.g. 3 becomes 共3件.
        tv_goods_count.setText("共" + item.getSubQuantity() + "件");
        tv_goods_amount.setText(PriceFormatter.format(item.getSubAmount()) + "");
        tv_goods_amount_sell.setText(PriceFormatter.format(item.getSubAmountSale()) + "");

        // When the flag is true the method stops here, and the brand, checkbox state, click
        // handlers and nested list are not written for this bind.
        if (totalIsExceedPrice) {
            return;
        }

        tv_brand_name.setText(item.getBrand_name());
        ImageLoaderUtils.display(mContext, iv_icon, item.getBrand_icon());
        // A selectBuy of 1 means checked; any other value, including 0, unchecks the box.
        if (item.getSelectBuy() == 1) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }

        cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself when onClick runs, so this reads the new
                // state: ticking sends 1 and unticking sends 0, together with the position and
                // group id captured at this bind.
                boolean isChecked = cb_select.isChecked();
                int selectStatus = isChecked ? 1 : 0;
                // The field is read at click time, so a listener set later through
                // setOnItemClickListener still receives the event.
                if(onItemClickListener != null){
                    onItemClickListener.onCheckBoxClick(position, selectStatus, item.getId());
                }
            }
        });
        iv_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onDeleteButtonClick(position, item.getId());
                }
            }
        });

        // A new adapter and layout manager are built on each bind, so a recycled row shows this
        // group's detail lines. The row position is passed on with the detail list, and the
        // listener goes with the group's main goods id.
        adapter = new ShoppingCartDetailAdapter(mContext, item.getDetial(), position);
        //设置adapter中的onItemClickLitener接口实例对象
        adapter.setOnItemClickListener(onItemClickListener, item.getMain_goods_id());

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * In the calls made here, the first argument carries the row position given to setData, not a
     * view type.
     */
    public interface OnItemClickListener {
        void onViewClick(int type, int id);
        void onDeleteButtonClick(int type, int id);
        void onCheckBoxClick(int type, int selectStatus, int id);
    }


}
