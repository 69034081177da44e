/*
 * Binds ShowListFrament's grid RecyclerView, loading tip and refresh container by id from the
 * inflated view. Each view must exist and cast to its field's type.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowListFrament$$ViewBinder<T extends ShowListFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * After unbind, ShowListFrament's null checks on refreshLayout and loadedTip make a late network
   * callback do nothing.
   */
  @Override public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
  }
}
