/*
 * Binds the confirm-order activity's views: bind looks up each id in source and casts it into the
 * matching field of target. For the five clickable ids it attaches a listener that forwards to
 * target.onClick. unbind clears the fields again. Every id here must exist in the layout, because
 * findRequiredView fails when a view is missing and puts the quoted description in its message.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

/**
 * T is the activity type whose package-visible fields are written directly.
 */
public class TempletBuyActivity$$ViewBinder<T extends TempletBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the field assignment or listener keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    // castView fails with the quoted description if the view found is not of the field's type.
    target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.iv_jian, "field 'iv_jian' and method 'onClick'");
    target.iv_jian = finder.castView(view, R.id.iv_jian, "field 'iv_jian'");
    // A DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
    // tap on minus runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jia, "field 'iv_jia' and method 'onClick'");
    target.iv_jia = finder.castView(view, R.id.iv_jia, "field 'iv_jia'");
    // Plus shares the same onClick as minus; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tv_product_price'");
    target.tv_product_price = finder.castView(view, R.id.tv_product_price, "field 'tv_product_price'");
    view = finder.findRequiredView(source, R.id.tv_product_buy_price, "field 'tv_product_buy_price'");
    target.tv_product_buy_price = finder.castView(view, R.id.tv_product_buy_price, "field 'tv_product_buy_price'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_qty, "field 'tv_qty'");
    target.tv_qty = finder.castView(view, R.id.tv_qty, "field 'tv_qty'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    // Buy is debounced like the others; the activity also disables tv_buy while an order is
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back only gets a listener and has no field, so unbind leaves nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_address, like tv_back, gets only a listener.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all fourteen bound fields to null. Listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.ntb = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.iv_image = null;
    target.iv_jian = null;
    target.iv_jia = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.tv_product_buy_price = null;
    target.tv_amount = null;
    target.tv_qty = null;
    target.et_desc = null;
    target.tv_buy = null;
  }
}
