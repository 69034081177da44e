/*
 * Binds MyMtOrderActivity's title bar, tab strip and pager to their views by id, and wires the
 * back view to the activity's onClick. Each lookup is required, so a layout missing any of these
 * ids fails inside bind. unbind clears the three view fields, while the listener on tv_back stays
 * on that view.
 */
package com.jp.mt.ui.order.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class MyMtOrderActivity$$ViewBinder<T extends com.jp.mt.ui.order.activity.MyMtOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // tv_back is looked up only to attach a listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
