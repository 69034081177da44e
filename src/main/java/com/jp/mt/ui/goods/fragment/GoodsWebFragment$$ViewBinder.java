/*
 * ButterKnife binder for the web fragment. On bind it looks up wvWebView and tv_tips in the
 * source, fails if either is missing, and casts each into the fragment's field. On unbind it sets
 * both fields back to null so the fragment stops holding the views.
 */
package com.jp.mt.ui.goods.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.widget.vertical.VerticalWebView;
import com.mt.yuanmai.R;

public class GoodsWebFragment$$ViewBinder<T extends GoodsWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'");
    target.wvWebView = finder.castView(view, R.id.wvWebView, "field 'wvWebView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override public void unbind(T target) {
    target.wvWebView = null;
    target.tv_tips = null;
  }
}
