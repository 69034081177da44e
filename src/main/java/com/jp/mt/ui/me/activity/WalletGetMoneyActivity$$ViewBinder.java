/*
 * Connects the views of WalletGetMoneyActivity's layout to its fields and click handler. bind
 * looks up each id in source, casts the view into the matching field of target, and routes clicks
 * on three views to target.onClick. unbind clears the same eight fields again.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class WalletGetMoneyActivity$$ViewBinder<T extends WalletGetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if an id is absent from the layout. The quoted text names
   * the field or method in that failure's message, so a renamed id surfaces immediately instead of
   * as a later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.ll_money_remain, "field 'll_money_remain'");
    target.ll_money_remain = finder.castView(view, R.id.ll_money_remain, "field 'll_money_remain'");
    view = finder.findRequiredView(source, R.id.ll_money_err, "field 'll_money_err'");
    target.ll_money_err = finder.castView(view, R.id.ll_money_err, "field 'll_money_err'");
    view = finder.findRequiredView(source, R.id.tv_remain_money, "field 'tv_remain_money'");
    target.tv_remain_money = finder.castView(view, R.id.tv_remain_money, "field 'tv_remain_money'");
    view = finder.findRequiredView(source, R.id.tv_all_get, "field 'tv_all_get' and method 'onClick'");
    target.tv_all_get = finder.castView(view, R.id.tv_all_get, "field 'tv_all_get'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one. This
    // keeps a fast double tap on tv_all_get from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_err, "field 'tv_err'");
    target.tv_err = finder.castView(view, R.id.tv_err, "field 'tv_err'");
    view = finder.findRequiredView(source, R.id.tv_get_money, "field 'tv_get_money' and method 'onClick'");
    target.tv_get_money = finder.castView(view, R.id.tv_get_money, "field 'tv_get_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back has no field in the activity, so it only receives a click listener and is never cast
    // or stored.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight stored fields are nulled so the activity stops holding view references. The
   * click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.et_money = null;
    target.ll_money_remain = null;
    target.ll_money_err = null;
    target.tv_remain_money = null;
    target.tv_all_get = null;
    target.tv_err = null;
    target.tv_get_money = null;
  }
}
