/*
 * Binds TeamActivity's seven views from its layout by id into the target's fields. It also sends
 * back-text taps to the activity's onClick through a debouncing listener. Each lookup is required,
 * so a missing id fails during bind rather than at first use.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;

public class TeamActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.TeamActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.ntb = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.ntb, "field 'ntb'"), com.mt.yuanmai.R.id.ntb, "field 'ntb'");
    target.irc = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.irc, "field 'irc'"), com.mt.yuanmai.R.id.irc, "field 'irc'");
    target.loadedTip = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.loadedTip, "field 'loadedTip'"), com.mt.yuanmai.R.id.loadedTip, "field 'loadedTip'");
    target.tv_info1 = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_info1, "field 'tv_info1'"), com.mt.yuanmai.R.id.tv_info1, "field 'tv_info1'");
    target.tv_info2 = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_info2, "field 'tv_info2'"), com.mt.yuanmai.R.id.tv_info2, "field 'tv_info2'");
    target.tv_days = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_days, "field 'tv_days'"), com.mt.yuanmai.R.id.tv_days, "field 'tv_days'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.refreshLayout, "field 'refreshLayout'"), com.mt.yuanmai.R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // Only tv_back gets a click listener here; the title bar's right-hand scan text is wired in
    // the activity's initView instead.
    view = finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * unbind nulls every field that bind set, but the listener stays on the back view. Code that can
   * run after unbinding, such as a late network reply, must check these fields for null, as
   * returnData does.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.tv_info1 = null;
    target.tv_info2 = null;
    target.tv_days = null;
    target.refreshLayout = null;
  }
}
