/*
 * Lists IndexMc entries as an icon plus a title, and opens MarketActivity with the entry's id when
 * the icon is tapped.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.BaseListAdapter;
import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.ViewHolderUtil;
import com.jp.mt.ui.main.activity.MarketActivity;
import com.jp.mt.ui.main.bean.IndexMc;
import com.mt.yuanmai.R;

public class IndexMcAdapter extends BaseListAdapter<IndexMc> {

	/**
	 * Held so the click handler can start the activity with it.
	 */
	private Context context;

	public IndexMcAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public IndexMcAdapter(Context context, OnClickListener onClickListener) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from (mContext).inflate (R.layout.index_mc_list_item, parent, false);
		}
		ImageView image = (ImageView) ViewHolderUtil.get (convertView, R.id.iv_image);
		TextView title_tv = (TextView) ViewHolderUtil.get (convertView, R.id.tv_title);
		final IndexMc item = getData().get (position);
		Glide.with(mContext).load(item.getIcon()).into(image);
		title_tv.setText(item.getTitle());
		// A new listener is set on every bind and replaces the one from the row's previous item.
		// It captures item, so a recycled row opens the entry it currently shows.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MarketActivity.startAction (context, item.getId ());
			}
		});
		return convertView;
	}

	public interface OnClickListener {
		void onClick(int position);
	}
}
