/*
 * Binds order detail rows into a RecyclerView. The base adapter asks the anonymous
 * MultiItemTypeSupport for each row's view type and layout, then calls convert, which hands off to
 * setItemValues to fill in the title, price, image, spec and quantity and to wire the row click.
 * Every row gets the same type and the same layout. Clicks go out through the single
 * OnViewClickListener that callers register with setOnViewClickListener.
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

public class MyMtOrderDetailAdapter extends MultiItemRecycleViewAdapter<MyOrderDetail> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public com.jaydenxiao.common.baserx.RxManager mRxManager;
    private Context mContext;
    private OnViewClickListener onViewClickListener;
    private String imgUrlRoot;
    private int parentPosition;

    public MyMtOrderDetailAdapter(Context context,  List<MyOrderDetail> list, int position) {

        super(context, list, new MultiItemTypeSupport<MyOrderDetail>() {

            @Override
            public int getItemViewType(int position, MyOrderDetail product) {
                // Returns the same type for every position, whatever the item holds.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.my_order_mt_list_detail_item;
            }
        });
        this.mContext = context;
        this.parentPosition = position;
        mRxManager = new com.jaydenxiao.common.baserx.RxManager();
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MyOrderDetail obj) {
        // getPosition(holder) supplies the row's position as the base adapter tracks it.
        setItemValues(holder, obj, getPosition(holder));
    }


    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final MyOrderDetail obj, final int position) {
        holder.setText(R.id.tv_name, obj.getTitle());
        // Appending an empty string turns the value into text for setText.
        holder.setText(R.id.tv_price, obj.getPrice() + "");
        final ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        ImageLoaderUtils.display(mContext, ivImage, obj.getImgUrl());
        // The two spec values are joined with no separator, so "Red" and "XL" show as "RedXL".
        holder.setText(R.id.tv_guige, obj.getGoods_spec1() + obj.getGoods_spec2());
        holder.setText(R.id.tv_number, obj.getQuantity() + "");

        holder.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener registered after rows were bound
                // still receives the click; with none set, the tap is ignored.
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
     * Reports only that a row was tapped, with no item or position attached.
     */
    public interface OnViewClickListener {
        void onMainViewClick();

    }

}
