/*
 * Binds the IndexFragment's tab strip and pager fields to their layout views and routes taps on
 * the search and message icons to the fragment's onClick. On unbind, the two fields are cleared
 * again.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.mt.yuanmai.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (SegmentTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_1, "field 'tabLayout'"), R.id.tl_1, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_1, "field 'viewPager'"), R.id.vp_1, "field 'viewPager'");
    // Both icon listeners call the same onClick, which tells them apart by view id. The debouncing
    // listener filters out rapid repeat clicks.
    View view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared here; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
