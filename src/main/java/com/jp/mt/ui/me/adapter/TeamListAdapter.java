/*
 * Lists TeamMember records as rows of a single layout. The base adapter calls convert per row,
 * which hands the member to setItemValues. That method fills the row's text fields and passes the
 * avatar value with iv_icon to holder.a.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.TeamMember;
import com.mt.yuanmai.R;

import java.util.List;

public class TeamListAdapter extends MultiItemRecycleViewAdapter<TeamMember> {

    public final static int TYPE_PHOTO_ITEM = 1;
    public final static int TYPE_ITEM = 0;
    private String imgUrlRoot;

    public TeamListAdapter(Context context, List<TeamMember> datas) {
        super(context, datas, new MultiItemTypeSupport<TeamMember>() {
            @Override
            public int getItemViewType(int position, TeamMember teamMember) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.me_team_list_item;
            }
        });


    }

    /**
     * // 绑定item数据
     * @param holder        holder
     * @param data          data
     * @param position      position
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, TeamMember data, int position) {


        holder.setText(R.id.tv_name, data.getNick_name());
        holder.setText(R.id.tv_time, data.getJoin_time());
        holder.a(R.id.iv_icon, data.getAvatar());
        // Concatenating with an empty string turns each value, whatever its type, into its string
        // form for setText.
        holder.setText(R.id.tv_sales, data.getSales() + "");
        holder.setText(R.id.tv_share, data.getShares() + "");
        // The last share time gets the same conversion, so if the value is null the row shows the
        // text null.
        holder.setText(R.id.tv_last_share_time, data.getLast_share_time() + "");

    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, TeamMember data) {

        setItemValues(holder, data, getPosition(holder));
    }




}
