/*
 * Binds the detail rows of one shopping cart entry, identified by parentPosition, with name,
 * prices, image, specs and a quantity picker. A tap on either of two line areas reports the row
 * position and main_goods_id to the listener given to setOnItemClickListener; taps before that
 * call do nothing. Typing a whole number into the picker writes it into the bound item and posts
 * QUANTITY_CHANGED_EVENT. The event's text payload is built from parentPosition, the row position
 * and the item as JSON.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.main.viewholder.ShoppingCartListViewHolder;
import com.mt.yuanmai.R;

import java.util.List;

public class ShoppingCartDetailAdapter extends MultiItemRecycleViewAdapter<ShoppingCartDetail> {
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_PHOTO_ITEM = 1;

	public com.jaydenxiao.common.baserx.RxManager mRxManager;

	/**
	 * Position of the enclosing cart entry, sent first in the quantity event payload.
	 */
	private int parentPosition;
	private String imgUrlRoot;
	private Context mContext;
	/**
	 * Set together with the listener and passed unchanged with every row tap, whichever row is
	 * tapped.
	 */
	private int main_goods_id;

	public ShoppingCartDetailAdapter(Context context, List<ShoppingCartDetail> datas, int parentPosition) {
		super(context, datas, new MultiItemTypeSupport<ShoppingCartDetail>() {
			@Override
			public int getItemViewType(int position, ShoppingCartDetail data) {
				return TYPE_PHOTO_ITEM;
			}

			@Override
			public int getLayoutId(int position) {
				return R.layout.shopping_cart_detail_item;
			}
		});
		this.mContext = context;
		this.parentPosition = parentPosition;
		mRxManager = new com.jaydenxiao.common.baserx.RxManager();
	}

	private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final ShoppingCartDetail data,
	                           final int position) {
		holder.setText(R.id.tv_name,data.getTitle());
		holder.setText(R.id.tv_price,data.getUser_price()+"");
		holder.setText(R.id.tv_price_sell,data.getPrice()+"");
		ImageView iv_image = holder.getView (R.id.iv_image);
		ImageLoaderUtils.display (mContext, iv_image, data.getCover_img ());
		holder.setText(R.id.tv_guige,data.getGoods_spec1()+data.getGoods_spec2());

		// rl_line1 and rl_line2 make the same callback, so either area of the row acts as one
		// target.
		holder.setOnClickListener(R.id.rl_line1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onViewClick (position, main_goods_id);
				}
			}
		});

		holder.setOnClickListener(R.id.rl_line2, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onViewClick (position, main_goods_id);
				}
			}
		});

		NumberPickerView npv_num = holder.getView(R.id.npv_number);
		// The previous item's listener is taken off first, so setting this item's quantity posts
		// no event.
		npv_num.a(null);
		npv_num.a(data.getQuantity());
		npv_num.c(1);

		npv_num.a(new NumberPickerView.OnInputNumberListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text that is empty or not a whole number is ignored.
				int num;
				// Example: text "3" sets quantity 3, while "" or "3a" throws NumberFormatException
				// and leaves both the item and the event untouched.
				try {
					num = Integer.parseInt(s.toString());
				} catch (NumberFormatException e) {
					return;
				}
				// The bound item object itself is changed before it is serialized, so the
				// payload's JSON carries the new quantity.
				data.setQuantity(num);
				// Event payload: parent position | item position | item as JSON
				String params = parentPosition + "|" + position + "|" + JsonUtils.toJson(data);
				// Example: parentPosition 2 and row 0 post "2|0|" followed by the item's JSON.
				mRxManager.post(AppConstants.QUANTITY_CHANGED_EVENT, params);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private ShoppingCartListViewHolder.OnItemClickListener onItemClickListener;

	/**
	 * The id is stored with the listener, so calling this again with another id changes what every
	 * row tap reports.
	 */
	public void setOnItemClickListener(ShoppingCartListViewHolder.OnItemClickListener onItemClickListener,
	                                   int id) {
		this.main_goods_id = id;
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ShoppingCartDetail data) {
		setItemValues(holder, data, getPosition(holder));
	}
}
