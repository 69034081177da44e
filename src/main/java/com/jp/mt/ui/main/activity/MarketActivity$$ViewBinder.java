/*
 * Connects a MarketActivity's pager, title bar and tab strip to its fields, and routes its back
 * button's clicks to its click handler, for ButterKnife. bind looks up each required view by id in
 * the source and casts it into the target's field, so a layout without one of these ids fails at
 * bind time. unbind clears the three view fields again.
 */
package com.jp.mt.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class MarketActivity$$ViewBinder<T extends MarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The back button is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it; the debouncing listener forwards each accepted click to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.toolbar = null;
    target.tabLayout = null;
  }
}
