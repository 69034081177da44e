/*
 * ButterKnife binder that looks up the required recyclerView view in the source, casts it into the
 * fragment's field on bind, and sets that field back to null on unbind.
 */
package com.jp.mt.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mt.yuanmai.R;

public class GoodsSkuFragment$$ViewBinder<T extends GoodsSkuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
