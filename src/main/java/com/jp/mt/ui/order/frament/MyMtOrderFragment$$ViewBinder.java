/*
 * Connects the seven bound fields of MyMtOrderFragment to views in its layout. bind looks each id
 * up in the source and casts the view to the field's type, and unbind clears those same fields.
 * bind must run after the layout is inflated, and the fields are null again after unbind.
 */
package com.jp.mt.ui.order.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.mt.yuanmai.R;

public class MyMtOrderFragment$$ViewBinder<T extends MyMtOrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent and puts the quoted field name in the
		// message, so a layout missing any of these ids fails at bind time.
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
		view = finder.findRequiredView(source, R.id.tv_today_me, "field 'tv_today_me'");
		target.tv_today_me = finder.castView(view, R.id.tv_today_me, "field 'tv_today_me'");
		view = finder.findRequiredView(source, R.id.tv_today_member, "field 'tv_today_member'");
		target.tv_today_member = finder.castView(view, R.id.tv_today_member, "field 'tv_today_member'");
		view = finder.findRequiredView(source, R.id.tv_history_me, "field 'tv_history_me'");
		target.tv_history_me = finder.castView(view, R.id.tv_history_me, "field 'tv_history_me'");
		view = finder.findRequiredView(source, R.id.tv_history_member, "field 'tv_history_member'");
		target.tv_history_member = finder.castView(view, R.id.tv_history_member, "field 'tv_history_member'");
		view = finder.findRequiredView(source, R.id.tv_get_team, "field 'tv_get_team'");
		target.tv_get_team = finder.castView(view, R.id.tv_get_team, "field 'tv_get_team'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references lets the fragment release its views once they are destroyed.
		target.tabs = null;
		target.viewPager = null;
		target.tv_today_me = null;
		target.tv_today_member = null;
		target.tv_history_me = null;
		target.tv_history_member = null;
		target.tv_get_team = null;
	}
}
