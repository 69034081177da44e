/*
 * Connects an OrderFragment to its layout. bind stores the tab layout, view pager and root layout
 * found by id, and sends clicks on iv_search to target.onClick; unbind nulls those three fields.
 * Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.mt.yuanmai.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_1, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_1, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_1, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_1, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    // The search view is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_main = null;
  }
}
