/*
 * Shows recommended products as rows with a cover image, title, price and income. Tapping a row
 * opens GoodsActivity for that product's goods id. Rows with no positive income hide both income
 * texts and show a lock icon instead.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.mt.yuanmai.R;

import java.util.List;

public class RecoomendListAdapter extends RecyclerView.Adapter<RecoomendListAdapter.ViewHolder> {
	private Context               mContext;
	private RecyclerView          parentRecycler;
	private List<RecommendProduct> data;

	public RecoomendListAdapter(Context mContext, List<RecommendProduct> data) {
		this.mContext = mContext;
		this.data = data;
	}

	@Override
	public int getItemCount() {
		// A null list yields 0 rows, so the adapter can be built before data arrives.
		return data != null ? data.size () : 0;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView (recyclerView);
		this.parentRecycler = recyclerView;
	}

	/**
	 * Stores the given list reference and rebinds every visible row; passing null empties the
	 * list.
	 */
	public void setData(List<RecommendProduct> data) {
		this.data = data;
		notifyDataSetChanged ();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final RecommendProduct item = data.get (position);

		RequestBuilder requestCreator = Glide.with (holder.itemView.getContext ())
				.load (item.getCover_img ());
		requestCreator.into (holder.imageView);
		holder.tv_title.setText (item.getTitle ());
		// Concatenating with an empty string turns the numeric value into text before it is shown.
		holder.tv_price.setText (item.getPrice () + "");
		holder.tv_income.setText (item.getIncome () + "");
		holder.ll_root.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// item is captured per bind, so the tap opens the product the row currently shows.
				GoodsActivity.startAction (mContext, item.getGoods_id ());
			}
		});
		// Without income, the income texts are hidden and the lock icon is shown
		if (item.getIncome () <= 0) {
			holder.tv_income_txt.setVisibility (View.GONE);
			holder.tv_income.setVisibility (View.GONE);
			holder.iv_lock.setVisibility (View.VISIBLE);
		} else {
			// Both branches set all three views, because a reused holder would otherwise keep the
			// visibility left by its previous item. An income of 0 or below takes the locked
			// branch.
			holder.tv_income_txt.setVisibility (View.VISIBLE);
			holder.tv_income.setVisibility (View.VISIBLE);
			holder.iv_lock.setVisibility (View.GONE);
		}
	}

	@Override
	public RecoomendListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from (parent.getContext ()).inflate (R.layout.index_tuijian_list_item, parent,
				false);
		return new ViewHolder (v);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView imageView;
		private ImageView iv_lock;

		private TextView tv_title;
		private TextView tv_price;
		private TextView tv_income;
		private TextView tv_income_txt;
		private LinearLayout ll_root;

		private RecyclerView.LayoutParams params;

		/**
		 * Each child is looked up once per holder, so binds only set values.
		 */
		public ViewHolder(View itemView) {
			super (itemView);
			iv_lock = (ImageView) itemView.findViewById (R.id.iv_lock);
			imageView = (ImageView) itemView.findViewById (R.id.iv_image);
			tv_title = (TextView) itemView.findViewById (R.id.tv_title);
			tv_price = (TextView) itemView.findViewById (R.id.tv_price);
			tv_income = (TextView) itemView.findViewById (R.id.tv_income);
			tv_income_txt = (TextView) itemView.findViewById (R.id.tv_income_txt);
			ll_root = (LinearLayout) itemView.findViewById (R.id.ll_root);
		}

		@Override
		public void onClick(View v) {

		}
	}
}
