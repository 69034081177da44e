/*
 * Shows a grid of ShareImage items, each loaded from root plus its thumbnail path into a square
 * cell 30% of the screen wide. Tapping a cell opens BigImagePagerActivity with every item's
 * original path, starting at the tapped position. getView reuses convertView by storing a
 * ViewHolderContent in the view's tag. The list field is read by getCount, getView and the click
 * handler, so replacing it changes all three.
 */
package com.jp.mt.ui.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class ShareImageGridAdapter extends BaseAdapter {

	private Context context;

	private List<ShareImage> list =new ArrayList<ShareImage>();

	private String root;
	private int imageWidth=300;

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged; the caller has to notify
	 * before the grid shows the new items.
	 */
	public void setList(ArrayList<ShareImage> list) {
		this.list = list;
	}

	/**
	 * The list passed here replaces the empty default, so a null list makes getCount throw. root
	 * is joined to each path by plain string concatenation.
	 */
	public ShareImageGridAdapter(Context context, List<ShareImage> list, String root) {
		this.context = context;
		this.root = root;
		this.list = list;
		imageWidth= (int) ((double) AppConstants.screenWidth*0.3);//30%的屏幕宽度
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
		// The first call for a cell inflates the layout and tags it with a new holder; later calls
		// reuse the holder from the recycled view's tag.
		if (convertView==null) {
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.template_gv_item, null);
			holder=new ViewHolderContent();
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolderContent) convertView.getTag();
		}
		ShareImage itemModel=list.get(position);
		// The cast assumes iv_image's parent in template_gv_item is a LinearLayout.
		LinearLayout.LayoutParams lint=(LinearLayout.LayoutParams) holder.iv_image.getLayoutParams();
		lint.height=imageWidth;
		lint.width=imageWidth;
		holder.iv_image.setLayoutParams(lint);
		final ProgressBar loading=new ProgressBar(context);
		RequestBuilder<Drawable> builder = Glide.with(context)
				.load(root+itemModel.getThumb_path())
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))//缓存策略
				.apply(new RequestOptions().placeholder(R.drawable.ic_empty_picture));
		// Glide first shows a copy at 10% of the full size while the full image loads, and keeps
		// the placeholder until then.
		builder.thumbnail(0.1f);
		// Both callbacks return false, so Glide still applies the result or the error to the image
		// view itself.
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

		// The URL list is rebuilt from the current list at tap time, so it reflects any setList
		// call. position is fixed when the view is bound.
		holder.iv_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<String> urls = new ArrayList<>();
				for(int i=0;i<list.size();i++) {
					urls.add(root+list.get(i).getOriginal_path());
				}
				// The cast needs the adapter to have been built with an Activity context; any
				// other Context throws ClassCastException here.
				BigImagePagerActivity.startImagePagerActivity((Activity) context, urls, position);
			}
		});
		return convertView;
	}

	public class ViewHolderContent {
		private ImageView iv_image;
	}
}
