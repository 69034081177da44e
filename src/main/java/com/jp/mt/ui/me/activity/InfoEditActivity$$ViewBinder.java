/*
 * Binds InfoEditActivity's layout views to its fields and sends its clicks to its onClick. bind
 * looks up each required view in source, casts it to the field's type and stores it on target. The
 * submit and back views get debounced listeners that forward to target.onClick, and unbind clears
 * the stored fields again.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class InfoEditActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.InfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the layout, so every listed view must exist.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.til_username, "field 'til_username'");
    target.til_username = finder.castView(view, R.id.til_username, "field 'til_username'");
    view = finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'");
    target.til_phone = finder.castView(view, R.id.til_phone, "field 'til_phone'");
    view = finder.findRequiredView(source, R.id.til_address, "field 'til_address'");
    target.til_address = finder.castView(view, R.id.til_address, "field 'til_address'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The submit button is both stored as a field and wired to onClick. The debouncing listener
    // drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field, only a listener, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_address = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_submit = null;
  }
}
