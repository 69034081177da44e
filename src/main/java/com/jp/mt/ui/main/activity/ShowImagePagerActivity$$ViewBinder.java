/*
 * Wires ShowImagePagerActivity's floating menu and five action buttons to their views: bind looks
 * up each required view by id, stores the four that have fields on the target, and routes every
 * button click to the target's single onClick; unbind clears those fields again.
 */
package com.jp.mt.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mt.yuanmai.R;

public class ShowImagePagerActivity$$ViewBinder<T extends ShowImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id bound
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu_red, "field 'menu'");
    view = finder.findRequiredView(source, R.id.fab_goods, "field 'fab_goods' and method 'onClick'");
    target.fab_goods = finder.castView(view, R.id.fab_goods, "field 'fab_goods'");
    // ButterKnife debounces each click before it reaches onClick, and onClick then tells the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_del, "field 'fab_del' and method 'onClick'");
    target.fab_del = finder.castView(view, R.id.fab_del, "field 'fab_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_up, "field 'fab_up' and method 'onClick'");
    target.fab_up = finder.castView(view, R.id.fab_up, "field 'fab_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The download and share buttons have no field, so only their click listener is set, and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fab_dowload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.menu = null;
    target.fab_goods = null;
    target.fab_del = null;
    target.fab_up = null;
  }
}
