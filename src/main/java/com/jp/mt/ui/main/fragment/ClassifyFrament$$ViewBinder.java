/*
 * Wires ClassifyFrament's views and clicks. bind looks up three required views and stores them in
 * the fragment's package-private fields. It routes clicks on the share and search views to the
 * fragment's onClick. unbind clears only the three stored fields.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class ClassifyFrament$$ViewBinder<T extends com.jp.mt.ui.main.fragment.ClassifyFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so renaming a layout id breaks binding
    // at runtime. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rv_fl_list, "field 'rv_fl_list'");
    target.rv_fl_list = finder.castView(view, R.id.rv_fl_list, "field 'rv_fl_list'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap triggers one share or search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.rv_fl_list = null;
    target.ll_main = null;
  }
}
