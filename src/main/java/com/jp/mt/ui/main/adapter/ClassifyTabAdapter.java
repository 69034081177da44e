/*
 * Shows product categories as a list of tabs, with one row marked as selected. Each bind sets both
 * texts to the category name and shows tv_select only on the row whose position equals
 * selectedPosition. A tap on a title, or a call to selectPosition, moves the mark by redrawing the
 * old row and the new row. A tap also reports to the registered listener.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.main.bean.ProductSort;
import com.mt.yuanmai.R;

import java.util.List;

public class ClassifyTabAdapter extends MultiItemRecycleViewAdapter<ProductSort>
{
	public final static int TYPE_ITEM             = 0;
	public final static int TYPE_PHOTO_ITEM             = 1;

	/**
	 * Both start at 0, so the first row shows as selected before any tap; lastSelectedPosition
	 * remembers which row to redraw when the mark moves.
	 */
	private int selectedPosition = 0;
	private int lastSelectedPosition = 0;

	public ClassifyTabAdapter(Context context, List<ProductSort> datas) {
		super(context, datas, new MultiItemTypeSupport<ProductSort>() {
			@Override
			public int getItemViewType(int position, ProductSort data) {
				return TYPE_PHOTO_ITEM;
			}

			@Override
			public int getLayoutId(int position) {
				return R.layout.classify_tab_item;
			}
		});
	}

	private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSort data, final int position) {
		holder.setText(R.id.tv_title,data.getName());
		holder.setText(R.id.tv_select,data.getName());

		if(selectedPosition == position) {
			holder.setVisible(R.id.tv_select,true);
		} else {
			holder.setVisible(R.id.tv_select,false);
		}

		holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// The listener gets getAdapterPosition(), read at click time, whereas the
					// selection below uses the position captured when the row was bound.
					onItemClickListener.OnItemClick (v,holder,holder.getAdapterPosition ());
				}

				selectedPosition = position;
				// The old row is redrawn before lastSelectedPosition is overwritten. Example: with
				// the mark on 2, tapping row 5 sets selectedPosition to 5, redraws row 2
				// (tv_select hidden), stores 5, then redraws row 5 (tv_select shown).
				notifyItemChanged(lastSelectedPosition);
				lastSelectedPosition = position;
				notifyItemChanged(selectedPosition);
			}
		});
	}

	/**
	 * Makes the same update as a tap but does not call the listener.
	 */
	public void selectPosition(int position) {
		selectedPosition = position;
		notifyItemChanged(lastSelectedPosition);
		lastSelectedPosition = position;
		notifyItemChanged(selectedPosition);
	}

	private ClassifyTabAdapter.OnItemClickListener onItemClickListener;
	public void setOnItemClickListener(ClassifyTabAdapter.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder , int position);
	}

	@Override
	public void convert(com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSort data) {
		setItemValues(holder, data,getPosition(holder));
	}
}
