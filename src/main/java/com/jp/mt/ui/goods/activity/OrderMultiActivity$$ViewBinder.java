/*
 * Wires the activity's layout views into its fields and routes clicks from four controls into the
 * activity's single onClick handler. bind looks up each required view in the source by resource
 * id, casts it to the field's declared type and stores it on the target. unbind clears those same
 * fields so the target stops holding the views. The fields are usable only between a bind call,
 * which needs the layout to already exist, and the matching unbind.
 */
package com.jp.mt.ui.goods.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.ywp.addresspickerlib.AddressPickerView;

/**
 * Generic over the activity type, so any subclass of the activity can be bound with this same
 * binder.
 */
public class OrderMultiActivity$$ViewBinder<T extends com.jp.mt.ui.goods.activity.OrderMultiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is cast and stored before the next one
    // overwrites it.
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so a
    // layout without this view fails at bind time rather than leaving a null field. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_image_top, "field 'iv_image_top'");
    target.iv_image_top = finder.castView(view, R.id.iv_image_top, "field 'iv_image_top'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
    target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
    target.tv_total_amount_sale = finder.castView(view, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
    view = finder.findRequiredView(source, R.id.ll_guige_panel, "field 'll_guige_panel'");
    target.ll_guige_panel = finder.castView(view, R.id.ll_guige_panel, "field 'll_guige_panel'");
    view = finder.findRequiredView(source, R.id.tv_panel_back, "field 'tv_panel_back'");
    target.tv_panel_back = finder.castView(view, R.id.tv_panel_back, "field 'tv_panel_back'");
    view = finder.findRequiredView(source, R.id.apvAddress, "field 'apvAddress'");
    target.apvAddress = finder.castView(view, R.id.apvAddress, "field 'apvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address_view, "field 'll_address_view'");
    target.ll_address_view = finder.castView(view, R.id.ll_address_view, "field 'll_address_view'");
    view = finder.findRequiredView(source, R.id.tv_address_blank, "field 'tv_address_blank'");
    target.tv_address_blank = finder.castView(view, R.id.tv_address_blank, "field 'tv_address_blank'");
    // All four click bindings call the same target method, and the activity tells them apart by
    // the view's id. DebouncingOnClickListener ignores a click that arrives before the previous
    // one has finished dispatching, so a fast double tap fires the handler once.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, so the activity's switch on getId sees tv_back, tv_top,
          // tv_ok or tv_buy.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the bound fields are cleared here. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.iv_image_top = null;
    target.tv_product_title = null;
    target.tv_amount = null;
    target.tv_total_amount_sale = null;
    target.ll_guige_panel = null;
    target.tv_panel_back = null;
    target.apvAddress = null;
    target.ll_address_view = null;
    target.tv_address_blank = null;
  }
}
