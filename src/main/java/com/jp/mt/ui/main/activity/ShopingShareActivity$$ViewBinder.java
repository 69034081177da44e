/*
 * Connects ShopingShareActivity's layout to its fields and its click handler. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. It then
 * gives four views listeners that all call target.onClick, so the activity tells them apart by
 * view id. unbind clears the six view fields but does not remove the listeners.
 */
package com.jp.mt.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class ShopingShareActivity$$ViewBinder<T extends ShopingShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the layout; the quoted text names the field in
    // that error.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rv_mode = finder.castView((View) finder.findRequiredView(source, R.id.rv_mode, "field 'rv_mode'"), R.id.rv_mode, "field 'rv_mode'");
    target.ll_mode = finder.castView((View) finder.findRequiredView(source, R.id.ll_mode, "field 'll_mode'"), R.id.ll_mode, "field 'll_mode'");
    target.tv_fold = finder.castView((View) finder.findRequiredView(source, R.id.tv_fold, "field 'tv_fold'"), R.id.tv_fold, "field 'tv_fold'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.loadedTip = finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // does not start two runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * After this, the activity's null checks on loadedTip and recyclerView are what keep late
   * callbacks from touching cleared fields.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rv_mode = null;
    target.ll_mode = null;
    target.tv_fold = null;
    target.recyclerView = null;
    target.loadedTip = null;
  }
}
