/*
 * Wires AddressListActivity's views and click handlers for ButterKnife. bind looks up five views
 * by id, casts them into the activity's fields, and attaches click listeners to three ids that all
 * call the same target.onClick. unbind clears the five fields again.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressListActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView makes ButterKnife throw if the id is missing from source, and the quoted
   * description names the field or method in that error. All five views are therefore mandatory in
   * the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // tv_back, btn_search and tv_add share target.onClick, which switches on the view id. They are
    // wrapped in DebouncingOnClickListener, so a click arriving in quick succession after another
    // debounced click is dropped.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the five fields are nulled. The click listeners set in bind remain attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.tv_search = null;
    target.refreshLayout = null;
  }
}
