/*
 * Shows a list of product SKUs, each row with a title, two prices, the stock and a number picker
 * for a quantity, and reports the summed quantity to a listener. newInstance packs the list, a
 * page position and a display mode into the arguments. initView unpacks them and builds the
 * adapter over that same list, so picker edits write straight into the ProductSku objects. Each
 * picker change stores the quantity, marks the row as edited, recomputes the total over all rows
 * with setNumMsg, and passes the page position and the total to OnInputNumberListener.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;

import butterknife.Bind;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.mt.yuanmai.R;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsSkuFragment extends BaseFragment {

    protected AppApplication application;
    private OnInputNumberListener mOnInputNumberListener;
    private SkuAdapter mSkuAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page position from the arguments. It goes back to the listener with each total, and when it
     * is 0 with showNum 0 the first row starts at 1.
     */
    private int sku_position=0;
    /**
     * Sum of all rows' quantities. setNumMsg recomputes it before each listener call.
     */
    private int total=0;
    private List<ProductSku> listSku;
    private int showNum=0;//0 显示同sku下的 ，1 显示统计该商品的
    /**
     * Adapter positions whose picker the user has changed. When showNum is 0, a rebind of one of
     * these rows shows its stored quantity instead of the 0 or 1 default.
     */
    private final Set<Integer> editedPositions = new HashSet<>();

    public GoodsSkuFragment() {
        // Required empty public constructor
    }

    /**
     * The list is stored as a Serializable, so the List passed in must be a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static GoodsSkuFragment newInstance(List<ProductSku> listSku, int position, int showNum) {
        GoodsSkuFragment fragment = new GoodsSkuFragment();
        Bundle args = new Bundle();
        args.putSerializable("listSku", (Serializable)listSku);
        args.putInt("position",position);
        args.putInt("showNum",showNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_sku_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

        // All three values come from the arguments, so the fragment must be created through
        // newInstance. Otherwise getArguments() is null and these calls throw.
        sku_position=getArguments().getInt("position");
        showNum=getArguments().getInt("showNum");

        listSku = (List<ProductSku>) getArguments().getSerializable("listSku");
        mSkuAdapter = new SkuAdapter(getContext(), listSku);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mSkuAdapter);
    }

    /**
     * Rebinds every row from the list the adapter holds, so each row applies the showNum and
     * edited-row rules again.
     */
    public void resetData(List<ProductSku> listSku) {
        mSkuAdapter.notifyDataSetChanged();
    }


    /**
     * Single-layout adapter over listSku. convert hands each holder's position to setItemValues so
     * the picker listener updates the matching list element.
     */
    public class SkuAdapter extends MultiItemRecycleViewAdapter<ProductSku> {
        //声明布局的类型
        public final static int TYPE_ITEM = 0;
        public final static int TYPE_PHOTO_ITEM = 1;

        public SkuAdapter(Context context, List<ProductSku> datas) {
            super(context, datas, new com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport<ProductSku>() {
                @Override
                public int getItemViewType(int position, ProductSku countryList) {
                    // Every row reports TYPE_PHOTO_ITEM and TYPE_ITEM is never returned, so all
                    // rows use the one layout below.
                    return TYPE_PHOTO_ITEM;
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.sku_select_item;
                }
            });

        }

        private void setItemValues(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSku item, final int position) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_price, item.getUser_price()+"");
            holder.setText(R.id.tv_price_sell, item.getPrice()+"");
            holder.setText(R.id.tv_stock,"库存："+item.getStock());

            NumberPickerView npv_number=holder.getView(R.id.npv_number);
            // The previous bind's listener would write the values set below into its own row.
            npv_number.a(null);

            npv_number.b(item.getStock());
            npv_number.c(0);

            // With showNum 1, every row shows the quantity stored in the list, whether edited or
            // not.
            if(showNum==1){//显示该商品总数据
                npv_number.a(item.getQuantity());
            }else {//同sku1 默认1
                // Only the first row of the page opened at position 0 starts at 1; every other row
                // starts at 0. A row the user has edited shows its stored quantity.
                if(editedPositions.contains(position)){
                    npv_number.a(item.getQuantity());
                }else if(position==0 && sku_position==0){
                    npv_number.a(1);
                }else {
                    npv_number.a(0);
                }
            }


            // The listener captures this bind's position, so its writes go to the list element of
            // the row shown now.
            npv_number.a(new NumberPickerView.OnInputNumberListener() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An empty text counts as 0; a non-numeric text makes parseInt throw NumberFormatException.
                    int num=charSequence.length()==0 ? 0 : Integer.parseInt(charSequence.toString());
                    // Writes into the shared listSku element, so setNumMsg sees the new value
                    // right away.
                    listSku.get(position).setQuantity(num);
                    editedPositions.add(position);
                    // The total must be recomputed before the listener call, which reads the
                    // field. Example: rows holding 1, 0 and 2, with row 1 changed to 3, give a
                    // total of 1+3+2=6, reported as (sku_position, 6).
                    setNumMsg();

                    if (null != mOnInputNumberListener) {
                        mOnInputNumberListener.onChangeTotal(sku_position,total);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        @Override
        public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSku item) {
            // The holder's position, not the item, identifies which list element the picker
            // listener later updates.
            setItemValues(holder, item, getPosition(holder));

        }
    }

    /**
     * Sums getQuantity over all of listSku into total; an empty list yields 0. Example: quantities
     * 1, 3 and 2 give 6.
     */
    public void setNumMsg() {
        total=0;
        for(int i=0;i<listSku.size();i++){
            total+=listSku.get(i).getQuantity();
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null stops reporting,
     * because onTextChanged checks for null.
     */
    public void setOnInputNumberListener(OnInputNumberListener mOnInputNumberListener) {
        this.mOnInputNumberListener = mOnInputNumberListener;
    }

    public interface OnInputNumberListener {

        /**
         * Receives the page position given to newInstance and the summed quantity of all rows.
         */
        void onChangeTotal(int position,int total);
    }

}
