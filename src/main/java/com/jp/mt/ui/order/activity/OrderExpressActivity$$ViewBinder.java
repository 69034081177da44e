/*
 * Connects the activity's layout views to its fields and click handler. bind finds each id in the
 * source, casts it into the matching field and sends clicks on the submit and back views to the
 * activity's onClick. unbind clears the fields again.
 */
package com.jp.mt.ui.order.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

// Generated code from Butter Knife. Do not modify!
public class OrderExpressActivity$$ViewBinder<T extends com.jp.mt.ui.order.activity.OrderExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every view
    // looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.til_username, "field 'til_username'");
    target.til_username = finder.castView(view, R.id.til_username, "field 'til_username'");
    view = finder.findRequiredView(source, R.id.et_express_no, "field 'et_express_no'");
    target.et_express_no = finder.castView(view, R.id.et_express_no, "field 'et_express_no'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // The back view is bound only for its click, so it has no field and unbind has nothing of it
    // to clear.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.et_express_no = null;
    target.tv_submit = null;
    target.spinner = null;
  }
}
