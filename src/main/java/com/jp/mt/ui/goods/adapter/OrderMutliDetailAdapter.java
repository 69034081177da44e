/*
 * Lists the SKUs of one order group for order confirmation; each row shows the prices, the spec
 * title and an editable quantity picker. parentPosition is fixed at construction and identifies
 * the group. Each listener call reports it together with the row position, so the owner can tell
 * which group and which row changed. The listener should be set with setOnItemClickListener before
 * rows bind, because the row click is attached only when a listener exists at bind time.
 */
package com.jp.mt.ui.goods.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.mt.yuanmai.R;

import java.util.List;

/**
 * description：确认订单产品列表
 */
public class OrderMutliDetailAdapter extends MultiItemRecycleViewAdapter<ProductSku> {
    private Context mContext;
    private String imgUrlRoot;
    private int parentPosition;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public com.jaydenxiao.common.baserx.RxManager mRxManager;


    public OrderMutliDetailAdapter(Context context, List<ProductSku> list,int mParentPosition) {
        super(context, list, new MultiItemTypeSupport<ProductSku>() {
            @Override
            public int getItemViewType(int position, ProductSku uploadImgBean) {
                // Every item returns TYPE_PHOTO_ITEM, so all rows share the
                // order_mutli_detail_item layout.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.order_mutli_detail_item;
            }
        });

        mContext = context;
        parentPosition = mParentPosition;

        //初始化RxManager
        mRxManager = new com.jaydenxiao.common.baserx.RxManager();
    }

    /**
     * 各种条目设置数据
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper helper, final ProductSku item, final int position) {
        // Prices are concatenated with an empty string, so they appear as their default text with
        // no formatting.
        helper.setText(R.id.tv_price,item.getUser_price()+"");
        helper.setText(R.id.tv_price_sell,item.getPrice()+"");
        helper.setText(R.id.tv_guige,item.getFull_title());
        NumberPickerView tv = (NumberPickerView)helper.getView(R.id.npv_number);

        // The recycled view's listener belongs to its previous item: drop it before the new quantity is set.
        tv.a(null);
        tv.a(item.getQuantity());
        tv.c(1);
        tv.a(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty text change is parsed and stored in item before the listener runs,
                // so item always holds the quantity last entered.
                if (s.length() == 0) {
                    return;
                }
                // Integer.parseInt throws NumberFormatException on text that is not a number or is
                // beyond int range.
                int number = Integer.parseInt(s.toString());
                item.setQuantity(number);
                // position was captured when the row was bound, so it is the adapter position from
                // the row's last bind.
                onItemClickListener.onTextChanged(parentPosition,position,number);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            helper.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,parentPosition);

                }
            });

        }

    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSku item) {
        // The position is read from the holder here and captured by the quantity listener for
        // later reports.
        int position = getPosition(holder);
        setItemValues(holder, item,position);

    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        /**
         * item中控件的点击事件
         */
        void onItemClick(View v,int parentPosition);
        void onTextChanged(int parentPosition,int position,int number);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
