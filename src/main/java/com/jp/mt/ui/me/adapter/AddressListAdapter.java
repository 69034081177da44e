/*
 * Binds each UserAddress to one row of a single layout, showing name, phone, joined address and a
 * default marker. Every button tap goes back to the owning AddressListActivity. The base adapter
 * calls convert for each row, and convert hands the item to setItemValues. Each bind redraws every
 * property from the row's own data, so recycled views keep no stale state. The canSelect flag is
 * fixed at construction and decides whether the use button shows.
 */
package com.jp.mt.ui.me.adapter;

import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.mt.yuanmai.R;

import java.util.List;

public class AddressListAdapter extends MultiItemRecycleViewAdapter<UserAddress> {

    public final static int TYPE_PHOTO_ITEM = 1;
    public final static int TYPE_ITEM = 0;
    private String imgUrlRoot;
    private AddressListActivity context;
    /**
     * Set once in the constructor; only the value 1 shows the use button, and any other value
     * hides it.
     */
    private int canSelect = 0;  // 是否可以选中

    public AddressListAdapter(final AddressListActivity context, List<UserAddress> datas, int canSelect) {
        super(context, datas, new MultiItemTypeSupport<UserAddress>() {
            @Override
            public int getItemViewType(int position, UserAddress userAddress) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.me_address_list_item;
            }
        });
        this.context = context;
        this.canSelect = canSelect;

    }

    /**
     * // 绑定item数据
     * @param holder        holder
     * @param data          data
     * @param position      position
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final UserAddress data, int position) {

        holder.setText(R.id.tv_user_name, data.getStore_name());
        holder.setText(R.id.tv_user_phone, data.getMobile());
        holder.setText(R.id.tv_address, data.getProvince() + data.getCity() + data.getCounty() + data.getAddress());

        // getIsdefault must be non-null. The match is case-sensitive, so only the exact text True
        // marks the default row; a value such as true falls to the else branch.
        if (data.getIsdefault().equals("True")) {
            holder.setVisible(R.id.tv_default, true);
            holder.setText(R.id.tv_default, "已设为默认");
            holder.setChecked(R.id.cb_select, true);
            holder.setTextColor(R.id.tv_default,context.getResources().getColor(R.color.red));
        } else {
            // Both branches set visibility, text, check state and colour, because a recycled view
            // may still show the other state.
            holder.setVisible(R.id.tv_default, true);
            holder.setText(R.id.tv_default, "设为默认");
            holder.setChecked(R.id.cb_select, false);
            holder.setTextColor(R.id.tv_default,context.getResources().getColor(R.color.gray_font_light));

        }

        // canSelect 是否显示btnSelect
        if (canSelect == 1) {
            holder.setVisible(R.id.btn_use, true);
        }else {
            holder.setVisible(R.id.btn_use, false);
        }


        // 编辑
        holder.setOnClickListener(R.id.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.edit(data);
            }
        });

        // 删除
        holder.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.del(data);
            }
        });

        // 设置默认
        holder.setOnClickListener(R.id.tv_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               context.setDefault(data);
            }
        });

        // 选择收货地址
        holder.setOnClickListener(R.id.tl_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.selectAddress(data);
            }
        });

        holder.setOnClickListener(R.id.btn_use, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.selectAddress(data);
            }
        });


    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, UserAddress data) {

        setItemValues(holder, data, getPosition(holder));
    }




}
