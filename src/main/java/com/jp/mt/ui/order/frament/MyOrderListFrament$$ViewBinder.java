/*
 * Wires a MyOrderListFrament to its inflated views. bind looks up five views by id, stores each in
 * the matching target field, and routes clicks on tv_copy to the target's onClick. unbind clears
 * the same five fields so the fragment drops its view references.
 */
package com.jp.mt.ui.order.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderListFrament$$ViewBinder<T extends MyOrderListFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source; the string passed only
   * labels the field or method named in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
    target.tv_copy = finder.castView(view, R.id.tv_copy, "field 'tv_copy'");
    // ButterKnife's debouncing wrapper filters rapid repeated clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set on the tv_copy view stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.irc = null;
    target.loadedTip = null;
    target.refreshLayout = null;
    target.ll_menu = null;
    target.tv_copy = null;
  }
}
