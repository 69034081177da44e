/*
 * Shows ShareImage thumbnails, loaded from root plus the thumbnail path, in square cells with a
 * refresh icon overlaid. The cell side is a fixed pixel value, 288 or 463 when isLarge, and is not
 * taken from the screen width. A tap passes the position to an optional listener. replaceImage
 * swaps one entry for a new URL, and one adapter-wide flag controls the refresh icon on every
 * cell.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TSFourImageAdapter extends BaseAdapter {

	private Context context;

	private List<ShareImage> list =new ArrayList<ShareImage>();

	private String root="";
	/**
	 * A fixed pixel size, so the same value is used on every screen density.
	 */
	private int imageWidth=288;

	private OnItemClickListener onItemClickListener;

	private boolean showRefreshIcon = true;

	/**
	 * Does not notify; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setList(ArrayList<ShareImage> list) {
		this.list = list;
	}

	public TSFourImageAdapter(Context context, List<ShareImage> list, String root, boolean isLarge) {
		this.context = context;
		this.root = root;
		this.list = list;
		// isLarge only changes the size, to 463 px; otherwise the default of 288 px stays.
		if(isLarge)
			imageWidth = 463;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolderContent holder;
		if (convertView==null) {
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.ts_four_image_item, null);
			holder=new ViewHolderContent();
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.iv_refresh = (ImageView) convertView.findViewById(R.id.iv_refresh);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolderContent) convertView.getTag();
		}
		ShareImage itemModel=list.get(position);
		// The cast assumes iv_image's parent in ts_four_image_item is a FrameLayout.
		FrameLayout.LayoutParams lint=(FrameLayout.LayoutParams) holder.iv_image.getLayoutParams();
		lint.height=imageWidth;
		lint.width=imageWidth;
		holder.iv_image.setLayoutParams(lint);
		final android.widget.ProgressBar loading=new android.widget.ProgressBar(context);
		// The load path is always root plus thumb path, so a URL stored by replaceImage is also
		// prefixed with root.
		RequestBuilder<Drawable> builder = Glide.with(context)
				.load(root+itemModel.getThumb_path())
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))//缓存策略
				.apply(new RequestOptions().placeholder(R.drawable.ic_empty_picture));
		builder.thumbnail(0.1f);
		builder.listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				loading.setVisibility(View.GONE);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				loading.setVisibility(View.GONE);
				return false;
			}
		});
		builder.into(holder.iv_image);

		holder.iv_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no listener set, taps are ignored.
				if(onItemClickListener!=null)
					onItemClickListener.OnItemClick(position);
			}
		});

		// Applied on every getView, because a recycled cell keeps whatever visibility it was last
		// given.
		if(showRefreshIcon)
			holder.iv_refresh.setVisibility(View.VISIBLE);
		else
			holder.iv_refresh.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * notifyDataSetChanged reruns getView, so visible cells pick up the new flag.
	 */
	public void setRefreshIconVisibility(boolean show){
		showRefreshIcon = show;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListene){
		this.onItemClickListener=onItemClickListene;
	}

	/**
	 * An index at or past the end returns silently; a negative index reaches list.set and throws.
	 * The caller's list is changed in place, so it must support set.
	 */
	public void replaceImage(String url, int index){
		if(index>=list.size())
			return;
		ShareImage shareImage = new ShareImage();
		// The same URL is used for both paths, so the new entry's thumbnail and original are
		// identical.
		shareImage.setThumb_path(url);
		shareImage.setOriginal_path(url);
		list.set(index, shareImage);
		notifyDataSetChanged();
	}

	public class ViewHolderContent {
		private ImageView iv_image,iv_refresh;
	}

	public interface OnItemClickListener {

		/**
		 * Receives the adapter position of the tapped cell.
		 */
		void OnItemClick(int position);
	}
}
