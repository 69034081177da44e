/*
 * Wires the fragment's irc and loadedTip fields. bind finds each required view by id in the source
 * layout and casts it into its field, failing if the view is missing. unbind nulls both fields,
 * which is why the fragment null-checks them in late callbacks.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;

public class TemplateShareListFrament$$ViewBinder<T extends TemplateShareListFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
  }
}
