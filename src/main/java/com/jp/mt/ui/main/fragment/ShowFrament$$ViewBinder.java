/*
 * Binds ShowFrament's four view fields by id from the source, requiring each view to exist and
 * cast to the field's type, and sends clicks on the photo icon to the fragment's onClick. unbind
 * nulls the four fields again.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.mt.yuanmai.R;

public class ShowFrament$$ViewBinder<T extends ShowFrament> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_1, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_1, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_1, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_1, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = finder.findRequiredView(source, R.id.fam_menu, "field 'fam_menu'");
    target.fam_menu = finder.castView(view, R.id.fam_menu, "field 'fam_menu'");
    view = finder.findRequiredView(source, R.id.iv_photo, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession and passes one of them
    // on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.rl_main = null;
    target.fam_menu = null;
  }
}
