/*
 * Binds Ranking entries to fixed-size cards. Each card loads the cover image with Glide and shows
 * the title and description. A tap on its container posts the entry's sort id as a
 * "classify_product" event through the adapter's own RxManager. Card size is set once per
 * ViewHolder from the screen width, not on each bind.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.bean.Ranking;
import com.mt.yuanmai.R;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
	private Context         context;
	private RecyclerView    parentRecycler;
	private List<Ranking> data;
	/**
	 * Created per adapter instance; subscribers to "classify_product" receive item.getSort_id()
	 * from each tap.
	 */
	public RxManager mRxManager;

	public RankingAdapter(List<Ranking> data, Context context) {
		this.data = data;
		this.context = context;
		mRxManager = new RxManager ();
	}

	@Override
	public int getItemCount() {
		// data must be non-null here and after setData, since size() is called on it directly.
		return data.size ();
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView (recyclerView);
		this.parentRecycler = recyclerView;
	}

	/**
	 * Stores the given list reference itself, and notifyDataSetChanged rebinds every visible card.
	 */
	public void setData(List<Ranking> data) {
		this.data = data;
		notifyDataSetChanged ();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Ranking item = data.get (position);

		// The same drawable serves as placeholder while loading and as error image when loading
		// fails; the two RequestOptions are applied in turn to one request.
		RequestBuilder requestCreator = Glide.with (holder.itemView.getContext ())
				.load (item.getCover_img()).apply (new RequestOptions().error (R.drawable
						.icon_image_load))
				.apply (new RequestOptions().placeholder (R.drawable.icon_image_load));
		requestCreator.into (holder.imageView);
		holder.tv_title.setText (item.getTitle ());
		holder.textView.setText (item.getDesc ());
		holder.container.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// item is captured per bind, so a recycled card posts the sort id of the entry it
				// currently shows.
				mRxManager.post ("classify_product" , item.getSort_id ());
			}
		});
	}

	@Override
	public RankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from (parent.getContext ()).inflate (R.layout.item_ranking_card, parent,
				false);
		return new ViewHolder (v);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView imageView;
		private TextView textView;
		private LinearLayout  ll_main;
		private TextView      tv_title;
		private RecyclerView.LayoutParams params;
		private RelativeLayout container;
		// Card takes a third of the screen width, height scaled by a fixed ratio
		private int width  = AppConstants.SCREEN_WIDTH / 3;
		/**
		 * Example: with SCREEN_WIDTH 1080, width is 360 and height is (int)(360 * 1.4583334f) =
		 * 525.
		 */
		private int height = (int) (width * 1.4583334f);

		public ViewHolder(View itemView) {
			super (itemView);
			imageView = (ImageView) itemView.findViewById (R.id.city_image);
			textView = (TextView) itemView.findViewById (R.id.tv_desc);
			tv_title = (TextView) itemView.findViewById (R.id.tv_title);
			ll_main = (LinearLayout) itemView.findViewById (R.id.ll_main);
			container = (RelativeLayout) itemView.findViewById (R.id.container);
			// The cast holds only while ll_main is the layout's root view, since only the root
			// gets RecyclerView.LayoutParams when it is inflated with the RecyclerView as parent.
			params = (RecyclerView.LayoutParams) ll_main.getLayoutParams ();
			params.width = width;
			params.height = height;
			ll_main.setLayoutParams (params);
		}

		@Override
		public void onClick(View v) {

		}

		public void showText() {
		}

		public void hideText() {
		}
	}

	private static class TintOnLoad implements RequestListener<Drawable> {
		private ImageView imageView;
		private int       tintColor;

		public TintOnLoad(ImageView imageView, int tintColor) {
			this.imageView = imageView;
			this.tintColor = tintColor;
		}

		/**
		 * Returning false in both callbacks lets Glide go on to display the result as usual; the
		 * listener only adds a color filter once an image is ready.
		 */
		@Override
		public boolean onLoadFailed(GlideException e, Object model,
		                                       Target<Drawable> target, boolean isFirstResource) {
			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object userModel,
		                                          Target<Drawable> target, DataSource
				                                          dataSource,
		                                          boolean isFirstResource) {
			imageView.setColorFilter (tintColor);
			return false;
		}
	}
}
