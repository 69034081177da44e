/*
 * Injects MeFragment's views and click handling from its layout. bind looks up each view id in the
 * source, then casts and stores fifteen of them into the fragment's fields. It attaches click
 * listeners to eight ids, and all eight call the fragment's single onClick, which branches on the
 * clicked view's id. unbind clears the same fifteen fields so the fragment holds no view
 * references after its view is gone; the click listeners stay attached to the views.
 */
package com.jp.mt.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, and the quoted text names the
   * field or method in that error. A layout that drops any of these ids therefore fails here at
   * bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // img_logo is both a field and a click target, so the one view found here is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onClick'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onClick'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'tv_vip_level' and method 'onClick'");
    target.tv_vip_level = finder.castView(view, R.id.tv_vip_level, "field 'tv_vip_level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through tv_user_code the views are display-only: each is found and stored, and
    // none gets a listener.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_pre_amount, "field 'tv_pre_amount'");
    target.tv_pre_amount = finder.castView(view, R.id.tv_pre_amount, "field 'tv_pre_amount'");
    view = finder.findRequiredView(source, R.id.tv_tx_amount, "field 'tv_tx_amount'");
    target.tv_tx_amount = finder.castView(view, R.id.tv_tx_amount, "field 'tv_tx_amount'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBar'");
    target.buttonBar = finder.castView(view, R.id.buttonBarLayout, "field 'buttonBar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toolbar_avatar, "field 'toolbar_avatar'");
    target.toolbar_avatar = finder.castView(view, R.id.toolbar_avatar, "field 'toolbar_avatar'");
    view = finder.findRequiredView(source, R.id.pb_exp, "field 'pb_exp'");
    target.pb_exp = finder.castView(view, R.id.pb_exp, "field 'pb_exp'");
    view = finder.findRequiredView(source, R.id.rv_server, "field 'rv_server'");
    target.rv_server = finder.castView(view, R.id.rv_server, "field 'rv_server'");
    view = finder.findRequiredView(source, R.id.tv_user_code, "field 'tv_user_code'");
    target.tv_user_code = finder.castView(view, R.id.tv_user_code, "field 'tv_user_code'");
    // The last five ids have no field; they are only click targets, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.iv_nc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_user_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen fields are nulled; the listeners keep their reference to target for as long
   * as the views live.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tv_username = null;
    target.tv_vip_level = null;
    target.tv_amount = null;
    target.tv_pre_amount = null;
    target.tv_tx_amount = null;
    target.tv_point = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.buttonBar = null;
    target.scrollView = null;
    target.toolbar_avatar = null;
    target.pb_exp = null;
    target.rv_server = null;
    target.tv_user_code = null;
  }
}
