/*
 * Binds GoodsDetailFragment's verticalSlide field to the view with id verticalSlide, and clears
 * that field on unbind.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lzy.widget.VerticalSlide;
import com.mt.yuanmai.R;

public class GoodsDetailFragment$$ViewBinder<T extends com.jp.mt.ui.goods.fragment.GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the view is absent, so a layout without verticalSlide fails at
    // bind time.
    view = finder.findRequiredView(source, R.id.verticalSlide, "field 'verticalSlide'");
    target.verticalSlide = (VerticalSlide) finder.castView(view, R.id.verticalSlide, "field 'verticalSlide'");
  }

  @Override public void unbind(T target) {
    target.verticalSlide = null;
  }
}
