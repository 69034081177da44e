/*
 * Connects ClassifyActivity's viewPager, toolbar and rv_fl_list fields to the matching layout
 * views, casting each to its field type. Clicks on tv_back go to the activity's onClick through a
 * DebouncingOnClickListener. unbind clears the three fields.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rv_fl_list = finder.castView((View) finder.findRequiredView(source, R.id.rv_fl_list, "field 'rv_fl_list'"), R.id.rv_fl_list, "field 'rv_fl_list'");
    View view;
    // tv_back has no field. It is looked up only so its click listener can be attached.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.toolbar = null;
    target.rv_fl_list = null;
  }
}
