/*
 * Connects an OrderInfoActivity instance to its inflated layout. bind looks up each view by
 * resource id, casts it to the type of the matching field and stores it on the activity. It also
 * wires seven clickable views to the activity's single onClick, so every bound click reaches
 * OrderInfoActivity.onClick, which then dispatches on the view id. unbind clears the same 23 view
 * fields, so bind must run after the layout is set and before any code reads those fields.
 */
package com.jp.mt.ui.order.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

/**
 * Generic over T so the binder accepts OrderInfoActivity or any subclass. Writing the fields
 * directly works because they are package-private and this class sits in the same package.
 */
public class OrderInfoActivity$$ViewBinder<T extends com.jp.mt.ui.order.activity.OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and puts the quoted description
    // in the error message. A layout missing any of these ids therefore fails here at bind time
    // instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView takes its result type from the assignment, here NormalTitleBar. It throws with the
    // same description if the found view is of an incompatible class.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    // tv_kefu is both stored as a field and made clickable, which is why its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = finder.castView(view, R.id.tv_kefu, "field 'tv_kefu'");
    // The debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a fast double tap does not open two chat or web screens. Each listener only
    // forwards the clicked view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_express_name_top, "field 'tv_express_name_top'");
    target.tv_express_name_top = finder.castView(view, R.id.tv_express_name_top, "field 'tv_express_name_top'");
    view = finder.findRequiredView(source, R.id.tv_express_no_top, "field 'tv_express_no_top'");
    target.tv_express_no_top = finder.castView(view, R.id.tv_express_no_top, "field 'tv_express_no_top'");
    view = finder.findRequiredView(source, R.id.iv_brand_image, "field 'iv_brand_image'");
    target.iv_brand_image = finder.castView(view, R.id.iv_brand_image, "field 'iv_brand_image'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name'");
    target.tv_brand_name = finder.castView(view, R.id.tv_brand_name, "field 'tv_brand_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_express_fee, "field 'tv_express_fee'");
    target.tv_express_fee = finder.castView(view, R.id.tv_express_fee, "field 'tv_express_fee'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tv_payment_amount'");
    target.tv_payment_amount = finder.castView(view, R.id.tv_payment_amount, "field 'tv_payment_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tv_express_name'");
    target.tv_express_name = finder.castView(view, R.id.tv_express_name, "field 'tv_express_name'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tv_express_no'");
    target.tv_express_no = finder.castView(view, R.id.tv_express_no, "field 'tv_express_no'");
    // Two separate lists: recyclerView later shows the order's line items and rv_tuijian the
    // recommended products, once the activity sets their adapters.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'");
    target.rv_tuijian = finder.castView(view, R.id.rv_tuijian, "field 'rv_tuijian'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.ll_bar, "field 'll_bar'");
    target.ll_bar = finder.castView(view, R.id.ll_bar, "field 'll_bar'");
    // From here on, six ids are bound only for clicks and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kuaidi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_express_no, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_order_no, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are reset to null; the click listeners attached in bind are not removed
    // here.
    target.toolbar = null;
    target.tv_order_status = null;
    target.tv_kefu = null;
    target.tv_express_name_top = null;
    target.tv_express_no_top = null;
    target.iv_brand_image = null;
    target.tv_brand_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_amount = null;
    target.tv_express_fee = null;
    target.tv_payment_amount = null;
    target.tv_order_no = null;
    target.tv_order_time = null;
    target.tv_pay_type = null;
    target.tv_pay_time = null;
    target.tv_express_name = null;
    target.tv_express_no = null;
    target.recyclerView = null;
    target.rv_tuijian = null;
    target.ll_menu = null;
    target.ll_bar = null;
  }
}
