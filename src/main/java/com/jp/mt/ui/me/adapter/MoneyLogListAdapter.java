/*
 * Renders MoneyLog entries as list rows showing goods details, a type icon and a signed, coloured
 * amount. The base adapter calls convert for each row, and convert forwards to setItemValues. That
 * method writes the text fields, maps the share_type code to a drawable, collapses the detail
 * block for code 100 and formats the amount by its sign. The Context stored in the constructor
 * supplies the amount colours.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.util.PriceFormatter;
import com.mt.yuanmai.R;

import java.util.List;

public class MoneyLogListAdapter extends MultiItemRecycleViewAdapter<MoneyLog> {

    public final static int TYPE_PHOTO_ITEM = 1;
    public final static int TYPE_ITEM = 0;
    private String imgUrlRoot;
    private Context context;


    public MoneyLogListAdapter(Context context, List<MoneyLog> datas) {
        super(context, datas, new MultiItemTypeSupport<MoneyLog>() {
            @Override
            public int getItemViewType(int position, MoneyLog moneyLog) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.me_money_logs_list_item;
            }
        });
        this.context = context;

    }

    /**
     * // 绑定item数据
     * @param holder        holder
     * @param data          data
     * @param position      position
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, MoneyLog data, int position) {


        holder.setText(R.id.tv_good_name, data.getGood_name());
        holder.setText(R.id.tv_price, data.getGoods_price());
        holder.setText(R.id.tv_number, data.getQuantity());
        holder.setText(R.id.tv_total, data.getOrder_amount());
        holder.setText(R.id.tv_time, data.getShare_time());

        // icon_sale is the fallback, so any share_type not listed below, for example 3, shows it
        // too; share_type must be non-null because equals is called on it.
        int icon = R.drawable.icon_sale;
        if (data.getShare_type().equals("0")) {
            icon = R.drawable.icon_sale;
        } else if (data.getShare_type().equals("1")) {
            icon = R.drawable.icon_daili;
        } else if (data.getShare_type().equals("2")) {
            icon = R.drawable.icon_motui;
        } else if (data.getShare_type().equals("4")) {
            icon = R.drawable.icon_fenrun;
        } else if (data.getShare_type().equals("99")) {
            icon = R.drawable.icon_server;
        } else if (data.getShare_type().equals("100")) {
            icon = R.drawable.icon_cash;
        } else if (data.getShare_type().equals("101")) {
            icon = R.drawable.icon_gou;
        } else if (data.getShare_type().equals("102") || data.getShare_type().equals("-101") || data.getShare_type().equals("104")) {
            icon = R.drawable.icon_tk;
        }

        holder.setImageResource(R.id.iv_icon, icon);

        // For code 100 the detail block is hidden and the name field is overwritten with the order
        // number, replacing the goods name set above. The else branch restores visibility for
        // recycled rows.
        if (data.getShare_type().equals("100")) {
            holder.setVisible(R.id.ll_detail, false);
            holder.setText(R.id.tv_good_name, data.getOrder_no());
        } else {
            holder.setVisible(R.id.ll_detail, true);

        }

        // The sign comes from the parsed value but the text keeps the original string: -12.50
        // loses its minus and shows as "- 12.50" in font_green, while 8.00 shows as "+ 8.00" in
        // main_color.
        float money  = PriceFormatter.parseAmount(data.getShare_amount());
        if (money < 0) {
            holder.setText(R.id.tv_money, "- " + data.getShare_amount().replace("-", ""));
            holder.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.font_green));
        } else {
            holder.setText(R.id.tv_money, "+ " + data.getShare_amount());
            holder.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.main_color));
        }

    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, MoneyLog data) {

        setItemValues(holder, data, getPosition(holder));
    }




}
