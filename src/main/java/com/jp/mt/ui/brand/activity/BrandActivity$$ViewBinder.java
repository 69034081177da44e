/*
 * Binds BrandActivity's view fields to the views in its inflated layout and wires the back
 * button's click, then clears those fields on unbind. bind looks up each id through the finder,
 * which requires the view to exist, and casts it to the field's declared type. unbind nulls the
 * ten fields that bind assigned, so any field added to bind needs a matching line there.
 */
package com.jp.mt.ui.brand.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandActivity$$ViewBinder<T extends  BrandActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is only the description used in the failure raised when the id is absent from the
    // source; the view is reused as a scratch variable for each lookup.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.titleBar = finder.castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    // The layout id irc is stored in the field productList, so renaming the id or the field means
    // changing this pair together.
    target.productList = finder.castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tv_goods_count'");
    target.tv_goods_count = finder.castView(view, R.id.tv_goods_count, "field 'tv_goods_count'");
    view = finder.findRequiredView(source, R.id.tv_huigou, "field 'tv_huigou'");
    target.tv_huigou = finder.castView(view, R.id.tv_huigou, "field 'tv_huigou'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // tv_back gets no field; only its click is wired, and DebouncingOnClickListener drops clicks
    // that arrive in quick succession before forwarding to target.onClick.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listener set on tv_back is left in place; only the bound fields are cleared, which
   * is what the activity's null checks on refreshLayout and loadedTip rely on.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.iv_icon = null;
    target.productList = null;
    target.loadedTip = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_intro = null;
    target.tv_goods_count = null;
    target.tv_huigou = null;
    target.refreshLayout = null;
  }
}
