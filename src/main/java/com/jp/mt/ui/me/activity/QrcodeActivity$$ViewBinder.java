/*
 * Connects QrcodeActivity's layout to its fields and clicks. bind looks up the title bar and the
 * QR image view by id and stores them in the target. It then routes taps on the back text and the
 * send button to the activity's single onClick. unbind clears only the two view fields.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;

public class QrcodeActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.QrcodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the layout lacks the id, so a layout that drops ntb fails here at
    // bind time rather than later.
    target.ntb = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.ntb, "field 'ntb'"), com.mt.yuanmai.R.id.ntb, "field 'ntb'");
    target.iv_qrcode = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.iv_qrcode, "field 'iv_qrcode'"), com.mt.yuanmai.R.id.iv_qrcode, "field 'iv_qrcode'");
    View view;
    view = finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_back, "method 'onClick'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, com.mt.yuanmai.R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ntb = null;
    target.iv_qrcode = null;
  }
}
