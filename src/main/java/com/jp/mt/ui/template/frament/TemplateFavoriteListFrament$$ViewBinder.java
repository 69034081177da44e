/*
 * Connects the favorite list fragment to its inflated layout. bind looks up the required irc and
 * loadedTip views by id and casts them into the target's fields. unbind sets both fields back to
 * null so the target stops holding the views.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;

public class TemplateFavoriteListFrament$$ViewBinder<T extends TemplateFavoriteListFrament> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.irc = finder.castView(finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
		target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
	}

	@Override
	public void unbind(T target) {
		target.irc = null;
		target.loadedTip = null;
	}
}
