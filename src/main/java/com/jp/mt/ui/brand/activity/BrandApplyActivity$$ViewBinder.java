/*
 * Connects the brand-application screen's layout views to the activity's fields through
 * ButterKnife. bind looks up each required view by resource id in the given source, casts it into
 * the matching field, and attaches debounced click listeners that forward to the activity's
 * onClick for the submit and back controls. unbind nulls the same fields so the activity stops
 * referencing those views, but it leaves the listeners on the views.
 */
package com.jp.mt.ui.brand.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class BrandApplyActivity$$ViewBinder<T extends com.jp.mt.ui.brand.activity.BrandApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.til_username, "field 'til_username'");
    target.til_username = finder.castView(view, R.id.til_username, "field 'til_username'");
    view = finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'");
    target.til_phone = finder.castView(view, R.id.til_phone, "field 'til_phone'");
    view = finder.findRequiredView(source, R.id.til_desc, "field 'til_desc'");
    target.til_desc = finder.castView(view, R.id.til_desc, "field 'til_desc'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    // The submit view both fills a field and gets a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, R.id.tv_brand_name, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, R.id.tv_company_desc, "field 'tv_company_desc'");
    target.tv_company_desc = finder.castView(view, R.id.tv_company_desc, "field 'tv_company_desc'");
    view = finder.findRequiredView(source, R.id.tv_need_orders, "field 'tv_need_orders'");
    target.tv_need_orders = finder.castView(view, R.id.tv_need_orders, "field 'tv_need_orders'");
    view = finder.findRequiredView(source, R.id.tv_need_members, "field 'tv_need_members'");
    target.tv_need_members = finder.castView(view, R.id.tv_need_members, "field 'tv_need_members'");
    // The back view only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.til_username = null;
    target.til_phone = null;
    target.til_desc = null;
    target.et_username = null;
    target.et_phone = null;
    target.et_desc = null;
    target.tv_submit = null;
    target.iv_icon = null;
    target.tv_brand_name = null;
    target.tv_company_desc = null;
    target.tv_need_orders = null;
    target.tv_need_members = null;
  }
}
