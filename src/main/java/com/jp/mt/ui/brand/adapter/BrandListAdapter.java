/*
 * Adapter that renders each Brand as a brand_list_item row, filling in its name, company,
 * description, goods count, buy-back text and logo. Tapping a row opens BrandActivity with the
 * whole Brand serialized to JSON. The logo address is built by prefixing imgUrlRoot to the item's
 * logo value.
 */
package com.jp.mt.ui.brand.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.mt.yuanmai.R;

import java.util.List;

/**
 * 品牌列表适配器
 */
public class BrandListAdapter extends MultiItemRecycleViewAdapter<Brand> {

    public static final int TYPE_ITEM = 0;  //普通Item View
    public static final int TYPE_PHOTO_ITEM = 1;
    /**
     * Prefix for logo addresses; set it before rows are bound, because the setter does not refresh
     * rows already on screen.
     */
    private String imgUrlRoot="";//图片自定路径

    public BrandListAdapter(Context context, List<Brand> datas) {
        super(context, datas, new MultiItemTypeSupport<Brand>() {
            // Every item reports view type 1, and getLayoutId ignores viewType, so all rows share
            // one layout.
            @Override
            public int getItemViewType(int position, Brand goods) {
                return 1;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.brand_list_item;
            }
        });
    }

    @Override
    public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final Brand data) {
        // The position is computed from the holder and passed along with the item.
        int realPosition = getPosition(holder);
        setItemValues(holder,data,realPosition);
    }

    private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final Brand data, final int position) {

        holder.setText(R.id.tv_brand_name,data.getBrand_name());
        holder.setText(R.id.tv_company_name,data.getCompany());
        holder.setText(R.id.tv_company_desc,data.getCompany_desc());
        // The count is turned into a String by concatenation before being set as text.
        holder.setText(R.id.tv_goods_count,data.getGoods_count()+"");
        holder.setText(R.id.tv_buy_back,data.getBuy_back());

        // The address is imgUrlRoot followed by the logo: root "img/" and logo "b.png" give
        // "img/b.png", and with the default empty root the logo is used as is.
        holder.a(R.id.iv_icon,imgUrlRoot+data.getLogo());

        holder.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Brand goes to BrandActivity as a JSON string built by JsonUtils.
                BrandActivity.startAction(mContext,JsonUtils.toJson(data));
            }
        });

    }



    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    /**
     * Only stores the value; call it before data is shown or notify the adapter afterwards.
     */
    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }
}
