/*
 * Shows money application records with bank card details as RecyclerView rows, each MoneyApply
 * filling one row of a single layout. The base adapter calls convert per row, which hands the item
 * to setItemValues; card number, bank, amount, apply time and status title are written exactly as
 * the bean returns them.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.MoneyApply;
import com.mt.yuanmai.R;

import java.util.List;

public class MoneyApplyListAdapter extends MultiItemRecycleViewAdapter<MoneyApply> {

    public final static int TYPE_PHOTO_ITEM = 1;
    public final static int TYPE_ITEM = 0;
    private String imgUrlRoot;

    public MoneyApplyListAdapter(Context context, List<MoneyApply> datas) {
        super(context, datas, new MultiItemTypeSupport<MoneyApply>() {
            @Override
            public int getItemViewType(int position, MoneyApply moneyApply) {
                // A single view type means every row uses me_money_apply_list_item.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.me_money_apply_list_item;
            }
        });

    }

    /**
     * // 绑定item数据
     * @param holder        holder
     * @param data          data
     * @param position      position
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, MoneyApply data, int position) {


        // Each getter's value goes to setText unchanged, so any formatting of amounts or times
        // must already be in the data.
        holder.setText(R.id.tv_bank_account, data.getCard_no());
        holder.setText(R.id.tv_bank_name, data.getCard_bank());
        holder.setText(R.id.tv_apply_amounts, data.getAmounts());
        holder.setText(R.id.tv_apply_time, data.getApply_time());
        holder.setText(R.id.tv_status, data.getStatus_title());


    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, MoneyApply data) {

        setItemValues(holder, data, getPosition(holder));
    }




}
