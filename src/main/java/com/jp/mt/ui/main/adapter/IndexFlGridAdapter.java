/*
 * Fills a grid with one image per string, loading each string with Glide into the iv_image view of
 * an inflated index_fl_grid_item row.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aspsine.irecyclerview.universaladapter.BaseListAdapter;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.ViewHolderUtil;
import com.mt.yuanmai.R;

public class IndexFlGridAdapter extends BaseListAdapter<String> {

	public IndexFlGridAdapter(Context context) {
		super(context);
	}

	public IndexFlGridAdapter(Context context, OnClickListener onClickListener) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its image request is replaced, so the layout is
		// inflated only when no old row is handed in.
		if (convertView == null) {
			convertView = LayoutInflater.from (mContext).inflate (R.layout.index_fl_grid_item, parent, false);
		}
		ImageView image = (ImageView) ViewHolderUtil.get (convertView, R.id.iv_image);
		final String item = getData().get (position);
		Glide.with(mContext).load(item).into(image);
		return convertView;
	}

	public interface OnClickListener {
		void onClick(int position);
	}
}
