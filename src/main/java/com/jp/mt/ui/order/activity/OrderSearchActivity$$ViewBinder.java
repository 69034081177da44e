/*
 * Wires OrderSearchActivity's views for ButterKnife. bind looks up the search view and stores it
 * in the activity's field, and sends clicks on ll_clear through a debouncing listener to the
 * activity's onClick. unbind clears the field so the view is not held after teardown.
 */
package com.jp.mt.ui.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

import scut.carson_ho.searchview.SearchView;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.search_view = finder.castView(view, R.id.search_view, "field 'search_view'");
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.search_view = null;
  }
}
