/*
 * Connects TemplateListFrament to its inflated layout. bind looks up six views by id, casts them
 * into the target's fields and sends clicks on ll_new_product, iv_vip and tv_vip_close to
 * target.onClick. unbind sets those six fields back to null. The listeners are ButterKnife
 * DebouncingOnClickListener instances, so a tap that comes right after another is ignored.
 */
package com.jp.mt.ui.template.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemplateListFrament$$ViewBinder<T extends TemplateListFrament> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// If an id is missing from the layout, findRequiredView throws, and the message names the
		// field or method given here.
		target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
		target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
		// One View local is reused for each clickable view. ll_new_product is stored in a field
		// and gets a listener; iv_vip and tv_vip_close only get listeners and are not kept.
		View view;
		view = finder.findRequiredView(source, R.id.ll_new_product, "field 'll_new_product' and method 'onClick'");
		target.ll_new_product = finder.castView(view, R.id.ll_new_product, "field 'll_new_product'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_info1 = finder.castView(finder.findRequiredView(source, R.id.tv_info1, "field 'tv_info1'"), R.id.tv_info1, "field 'tv_info1'");
		target.fl_vip = finder.castView(finder.findRequiredView(source, R.id.fl_vip, "field 'fl_vip'"), R.id.fl_vip, "field 'fl_vip'");
		view = finder.findRequiredView(source, R.id.iv_vip, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_vip_close, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only the field references are cleared here; the click listeners set in bind stay on the
	 * views.
	 */
	@Override
	public void unbind(T target) {
		target.irc = null;
		target.loadedTip = null;
		target.refreshLayout = null;
		target.ll_new_product = null;
		target.tv_info1 = null;
		target.fl_vip = null;
	}
}
