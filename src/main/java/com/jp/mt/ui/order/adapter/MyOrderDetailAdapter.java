/*
 * Fills order detail rows in a RecyclerView using the my_order_list_detail_item layout. The base
 * adapter gets the view type and layout from the anonymous MultiItemTypeSupport, then calls
 * convert for each row, which passes the holder, item and position to setItemValues. That method
 * writes the title, price, combined spec, quantity and image, and makes the row forward taps to
 * the registered OnViewClickListener. All rows share one type and one layout.
 */
package com.jp.mt.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.order.bean.MyOrderDetail;
import com.mt.yuanmai.R;

import java.util.List;

public class MyOrderDetailAdapter extends MultiItemRecycleViewAdapter<MyOrderDetail> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public com.jaydenxiao.common.baserx.RxManager mRxManager;
    private Context mContext;
    private OnViewClickListener onViewClickListener;
    private String imgUrlRoot;
    private int parentPosition;

    public MyOrderDetailAdapter(Context context, List<MyOrderDetail> list, int position) {

        super(context, list, new MultiItemTypeSupport<MyOrderDetail>() {

            @Override
            public int getItemViewType(int position, MyOrderDetail product) {
                // Every position maps to this single type, so the item argument plays no part.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.my_order_list_detail_item;
            }
        });
        this.mContext = context;
        this.parentPosition = position;
        mRxManager = new com.jaydenxiao.common.baserx.RxManager();
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MyOrderDetail obj) {
        // The holder's position comes from the base adapter.
        setItemValues(holder, obj, getPosition(holder));
    }


    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MyOrderDetail obj, final int position) {
        holder.setText(R.id.tv_name, obj.getTitle());
        // Concatenating with an empty string gives setText a String for the price.
        holder.setText(R.id.tv_price, obj.getPrice() + "");
        final ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        ImageLoaderUtils.display(mContext, ivImage, obj.getImgUrl());
        // The specs are joined directly, e.g. "Blue" and "M" become "BlueM".
        holder.setText(R.id.tv_guige, obj.getGoods_spec1() + obj.getGoods_spec2());
        holder.setText(R.id.tv_number, obj.getQuantity() + "");

        holder.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when the tap happens, so registering a listener later still works;
                // without one, the tap does nothing.
                if (onViewClickListener != null) {
                    onViewClickListener.onMainViewClick();
                }

            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }


    /**
     * The callback carries no item data, only the fact that a row's main area was tapped.
     */
    public interface OnViewClickListener {
        void onMainViewClick();

    }

}
