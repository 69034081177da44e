/*
 * Shows a list of TemplateMode items as cover images with a source title and keeps one row
 * highlighted as the selection. Tapping a row's image makes that row the selected position,
 * rebinds every row so only it keeps the highlight border, then reports the position to the
 * registered listener. The adapter holds the caller's list reference, and setData swaps in a new
 * one and refreshes.
 */
package com.jp.mt.ui.template.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.bumptech.glide.Glide;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.mt.yuanmai.R;

import java.util.List;

public class TemplateSelectListAdapter  extends RecyclerView.Adapter<TemplateSelectListAdapter.ViewHolder> {
	private List<TemplateMode> data;
	private OnItemClickListener onItemClickListener;
	/**
	 * Index of the highlighted row; starting at 0 means the first item is highlighted before any
	 * tap.
	 */
	private  int currentPostion = 0;
	private RecyclerView parentRecycler;
	public interface OnItemClickListener {
		void OnItemClick(View view, ViewHolderHelper holder, int position);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		private ImageView imageView;
		private RecyclerView.LayoutParams params;
		private FrameLayout  fl_main ;
		private TextView tv_source_title ;
		public ViewHolder(View view) {
			super(view);
			this.imageView = ((ImageView) view.findViewById(R.id.iv_image));
			this.fl_main = ((FrameLayout) view.findViewById(R.id.fl_main));
			this.tv_source_title = ((TextView) view.findViewById(R.id.tv_source_title));
		}

		@Override
		public void onClick(View view) {

		}
	}

	public TemplateSelectListAdapter(List<TemplateMode> data) {
		this.data = data;
	}

	@Override
	public int getItemCount() {
		// The list must be non-null, because a null passed to the constructor or setData makes
		// this call throw.
		return data.size();
	}
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		parentRecycler = recyclerView;
	}
	
	public void setData(List<TemplateMode> data) {
		this.data = data;
		notifyDataSetChanged();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Glide loads the cover asynchronously into the recycled ImageView, so a reused holder
		// shows the new item's image once loading finishes.
		final TemplateMode mode = this.data.get(position);
		Glide.with(holder.itemView.getContext())
			.load(mode.getCover_img())
			.into(holder.imageView);
        // Example: after a tap on row 3, currentPostion is 3, so row 3 gets the peach border and
        // every other row gets the plain gray background.
        if (position == currentPostion){
            holder.fl_main.setBackgroundResource(R.drawable.border_corner_cover_peach_light);
        }else {
            holder.fl_main.setBackgroundResource(R.color.main_bg_gray);
        }
		holder.tv_source_title.setText(mode.getSource_title());
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // The position is the one captured at bind time, and the full refresh rebinds all
                // rows so the old highlight is cleared.
                currentPostion = position ;
                notifyDataSetChanged() ;
				// Only the position is useful here; the view and holder arguments are always passed
				// as null.
				if (TemplateSelectListAdapter.this.onItemClickListener != null)
					TemplateSelectListAdapter.this.onItemClickListener.OnItemClick(
							null, null, position);
			}
		});
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because the RecyclerView adds the item view itself; the parent is
		// passed only so the layout params are resolved.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.template_select_item, viewGroup, false);
		return new ViewHolder(view);
	}

}
