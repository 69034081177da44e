/*
 * Shows read-only shopping cart lines in an order preview. Each row takes its title, user price,
 * sale price, cover image, combined spec text and quantity from one ShoppingCartDetail.
 */
package com.jp.mt.ui.goods.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.mt.yuanmai.R;

import java.util.List;

/**
 * description：订单详情
 */
public class OrderPreviewDetailAdapter extends MultiItemRecycleViewAdapter<ShoppingCartDetail> {
    private Context mContext;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    private String imgUrlRoot;

    public OrderPreviewDetailAdapter(Context context, List<ShoppingCartDetail> list) {
        super(context, list, new MultiItemTypeSupport<ShoppingCartDetail>() {
            @Override
            public int getItemViewType(int position, ShoppingCartDetail uploadImgBean) {
                // Every item maps to TYPE_PHOTO_ITEM, so one layout serves all rows.
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.shopping_order_detail_item;
            }
        });

        mContext = context;

    }

    /**
     * 各种条目设置数据
     */
    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper helper, ShoppingCartDetail item, final int position) {
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_price,item.getUser_price()+"");
        helper.setText(R.id.tv_price_sell,item.getPrice()+"");
        ImageView img = (ImageView)helper.getView(R.id.iv_image);
        ImageLoaderUtils.display(mContext, img, item.getCover_img());
        // The two spec values are joined directly with no separator, so "Red" and "L" would show
        // as "RedL".
        helper.setText(R.id.tv_guige,item.getGoods_spec1()+item.getGoods_spec2());
        // Quantity appears as plain text here; the confirmation adapter is where it can be edited.
        helper.setText(R.id.tv_number,item.getQuantity()+"");

    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ShoppingCartDetail item) {
        // The holder's position is looked up and passed along with the item for each bind.
        int position = getPosition(holder);
        setItemValues(holder, item,position);

    }


}
