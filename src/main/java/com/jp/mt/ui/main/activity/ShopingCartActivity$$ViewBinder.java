/*
 * Looks up each view the cart screen needs in the given source and stores it in the matching field
 * of the target activity. It then attaches click handlers that forward to the target's onClick.
 * bind must run before the activity touches any of these fields, and unbind clears them back to
 * null. All five handlers route into one method, which tells them apart by view id.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

/**
 * Typed to T so the same binder serves ShopingCartActivity and any subclass of it.
 */
public class ShopingCartActivity$$ViewBinder<T extends ShopingCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the quoted field or method if the id is
   * missing from the source, so a layout lacking any of these ids stops binding at that point.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_total_quantity, "field 'tv_total_quantity'");
    target.tv_total_quantity = finder.castView(view, R.id.tv_total_quantity, "field 'tv_total_quantity'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tv_total_amount'");
    target.tv_total_amount = finder.castView(view, R.id.tv_total_amount, "field 'tv_total_amount'");
    view = finder.findRequiredView(source, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
    target.tv_total_amount_sale = finder.castView(view, R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
    target.ll_button = finder.castView(view, R.id.ll_button, "field 'll_button'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'll_count'");
    target.ll_count = finder.castView(view, R.id.ll_count, "field 'll_count'");
    // cb_all is the only view that is both kept in a field and given a click handler; the handler
    // goes on the same view reference that was just cast.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cb_all' and method 'onClick'");
    target.cb_all = finder.castView(view, R.id.cb_all, "field 'cb_all'");
    // The debouncing listener drops a repeat click that arrives right after one was handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    // tv_back, tv_share, tv_buy and tv_del_cart are looked up only to attach handlers; no field
    // keeps them.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears only the ten stored fields; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_total_quantity = null;
    target.tv_total_amount = null;
    target.tv_total_amount_sale = null;
    target.ll_button = null;
    target.ll_count = null;
    target.cb_all = null;
    target.loadedTip = null;
  }
}
