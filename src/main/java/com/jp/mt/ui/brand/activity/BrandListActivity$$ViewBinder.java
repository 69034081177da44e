/*
 * Connects the brand list screen's list, loading tip, title bar and refresh layout to the
 * activity's fields through ButterKnife. bind looks each one up by id, casts it into its field,
 * and routes back-button clicks through a debounced listener to onClick. unbind nulls those four
 * fields.
 */
package com.jp.mt.ui.brand.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class BrandListActivity$$ViewBinder<T extends com.jp.mt.ui.brand.activity.BrandListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back view only receives a listener, so it has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.ntb = null;
    target.refreshLayout = null;
  }
}
