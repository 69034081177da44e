/*
 * Lists payment types as rows with a title, icon and check box, and tracks one selected row by
 * position. Binding the row whose position equals selectPostion records its pay id, so getPayId
 * reflects that item once the row has been bound. A tap on the box or the row changes the
 * selection and notifies the optional listener with the position and id. It then rebinds all rows
 * so only the new one is checked.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.me.bean.PayType;
import com.mt.yuanmai.R;

import java.util.List;

public class PayListAdapter extends MultiItemRecycleViewAdapter<PayType> {

    public final static int TYPE_PHOTO_ITEM = 1;
    public final static int TYPE_ITEM = 0;
    /**
     * Starts at 0, so the first item is selected by default; payId stays 0 until a selected row is
     * bound or tapped.
     */
    private int selectPostion = 0;
    private int payId  = 0;

    public PayListAdapter(Context context, List<PayType> datas) {
        super(context, datas, new MultiItemTypeSupport<PayType>() {
            @Override
            public int getItemViewType(int position, PayType payType) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.pay_list_item;
            }
        });

    }

    /**
     * // 绑定item数据
     * @param holder        holder
     * @param data          data
     * @param position      position
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final PayType data, final int position) {


        holder.setText(R.id.tv_title, data.getTitle());
        ImageView imageView = (ImageView) holder.getView( R.id.iv_image);
        ImageLoaderUtils.displayNoPlace(mContext, imageView, data.getIcon());

        if (selectPostion == position) {
            payId = data.getPay_id();
            holder.setChecked(R.id.cb_select, true);
        } else {
            holder.setChecked(R.id.cb_select, false);
        }

        // The check box and the whole row apply the same selection. notifyDataSetChanged rebinds
        // every row so the previously checked box is cleared.
        holder.setOnClickListener(R.id.cb_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPostion = position;
                payId = data.getPay_id();
                // The listener is optional; the selection still updates without one.
                if (onItemClickListener != null) {
                    onItemClickListener.onPayTypeChange(position, payId);
                }
                notifyDataSetChanged();
            }
        });

        holder.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectPostion = position;
                payId = data.getPay_id();
                if (onItemClickListener != null) {
                    onItemClickListener.onPayTypeChange(position, payId);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the last recorded pay id, or 0 if none has been recorded yet.
     */
    public int getPayId() {
        return payId;
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, PayType data) {

        setItemValues(holder, data, getPosition(holder));
    }



    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fired on each tap, including a tap on the row that is already selected.
     */
    public interface OnItemClickListener {
        void onPayTypeChange(int postion, int payId);
    }




}
