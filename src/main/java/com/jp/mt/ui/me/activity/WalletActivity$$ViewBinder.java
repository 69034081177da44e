/*
 * Wires the wallet screen's views into a WalletActivity. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. It then
 * routes clicks on the back view through a debouncing listener to the target's onClick, and unbind
 * clears the five view fields.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class WalletActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing from the
    // source, so every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
    target.ntb = finder.<NormalTitleBar>castView(view, R.id.ntb, "field 'ntb'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.<IRecyclerView>castView(view, R.id.irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.<LoadingTip>castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'circleEt'");
    target.circleEt = finder.<EditText>castView(view, R.id.circleEt, "field 'circleEt'");
    view = finder.findRequiredView(source, R.id.sendIv, "field 'sendIv'");
    target.sendIv = finder.<ImageView>castView(view, R.id.sendIv, "field 'sendIv'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released here; the click listener set in bind is not touched.
    target.ntb = null;
    target.irc = null;
    target.loadedTip = null;
    target.circleEt = null;
    target.sendIv = null;
  }
}
