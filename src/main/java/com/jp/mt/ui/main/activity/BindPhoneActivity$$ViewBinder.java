/*
 * Wires BindPhoneActivity's fields to views in its layout, and sends clicks on three views to the
 * activity's onClick. bind looks up each required view by id and casts it to the field's type. The
 * login button, the get-code text and the back view each get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears only the view fields.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_account = finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
    target.et_pwd = finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    View view;
    // The single view variable is reused for each view that also needs a click listener, so its
    // listener is attached right after the lookup.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_login = finder.castView((View) finder.findRequiredView(source, R.id.ll_login, "field 'll_login'"), R.id.ll_login, "field 'll_login'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back is looked up only to attach a click listener. It has no field, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the six view fields. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.et_account = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.ll_login = null;
    target.toolbar = null;
    target.tv_get_code = null;
  }
}
