/*
 * Connects a GoodsInfoFragment to its inflated layout for Butter Knife. bind looks up each view
 * the fragment needs by resource id, casts it to the field's declared type and stores it in the
 * matching field, then wires four clickable views to the fragment's single onClick handler. unbind
 * undoes the field half by clearing those references. bind must run once the layout exists and
 * before the fragment touches any bound field; after unbind the fields stay null until the next
 * bind.
 */
package com.jp.mt.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.lzy.widget.vertical.VerticalScrollView;
import com.mt.yuanmai.R;
import com.youth.banner.Banner;

/**
 * The type parameter lets the binder serve GoodsInfoFragment or any subclass, writing its
 * package-visible fields directly.
 */
public class GoodsInfoFragment$$ViewBinder<T extends com.jp.mt.ui.goods.fragment.GoodsInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view just looked up for a click binding, so its listener can be attached after the
    // lookup.
    View view;
    // A required lookup throws, with the quoted field named in the message, when the id is absent
    // from source, so a layout missing any of these views stops binding at that point. castView
    // then gives the view the field's declared type; for example, the rv id becomes a
    // VerticalScrollView whatever the field's name suggests.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'"), R.id.rv, "field 'mRecyclerView'");
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.ll_banner = finder.castView((View) finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'"), R.id.ll_banner, "field 'll_banner'");
    target.ll_video = finder.castView((View) finder.findRequiredView(source, R.id.ll_video, "field 'll_video'"), R.id.ll_video, "field 'll_video'");
    target.ll_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'll_top'"), R.id.ll_top, "field 'll_top'");
    target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_income_dl = finder.castView((View) finder.findRequiredView(source, R.id.tv_income_dl, "field 'tv_income_dl'"), R.id.tv_income_dl, "field 'tv_income_dl'");
    target.iv_lock = finder.castView((View) finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock'"), R.id.iv_lock, "field 'iv_lock'");
    target.tv_income_txt = finder.castView((View) finder.findRequiredView(source, R.id.tv_income_txt, "field 'tv_income_txt'"), R.id.tv_income_txt, "field 'tv_income_txt'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_introduce = finder.castView((View) finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'"), R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'tv_remind'"), R.id.tv_remind, "field 'tv_remind'");
    target.tv_spce = finder.castView((View) finder.findRequiredView(source, R.id.tv_spce, "field 'tv_spce'"), R.id.tv_spce, "field 'tv_spce'");
    target.tv_deliver_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'tv_deliver_time'"), R.id.tv_deliver_time, "field 'tv_deliver_time'");
    target.tv_forward = finder.castView((View) finder.findRequiredView(source, R.id.tv_forward, "field 'tv_forward'"), R.id.tv_forward, "field 'tv_forward'");
    target.tv_sales = finder.castView((View) finder.findRequiredView(source, R.id.tv_sales, "field 'tv_sales'"), R.id.tv_sales, "field 'tv_sales'");
    target.tv_comment_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'"), R.id.tv_comment_count, "field 'tv_comment_count'");
    target.rv_tuijian = finder.castView((View) finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'"), R.id.rv_tuijian, "field 'rv_tuijian'");
    target.ll_comment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'"), R.id.ll_comment, "field 'll_comment'");
    target.iv_head = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    target.tv_nick_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'"), R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_comment_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'"), R.id.tv_comment_content, "field 'tv_comment_content'");
    target.iv_brand_image = finder.castView((View) finder.findRequiredView(source, R.id.iv_brand_image, "field 'iv_brand_image'"), R.id.iv_brand_image, "field 'iv_brand_image'");
    target.tv_brand_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_name, "field 'tv_brand_name'"), R.id.tv_brand_name, "field 'tv_brand_name'");
    target.tv_brand_goods = finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_goods, "field 'tv_brand_goods'"), R.id.tv_brand_goods, "field 'tv_brand_goods'");
    target.videoplayer = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'");
    target.ll_remind = finder.castView((View) finder.findRequiredView(source, R.id.ll_remind, "field 'll_remind'"), R.id.ll_remind, "field 'll_remind'");
    target.iv_brand_self = finder.castView((View) finder.findRequiredView(source, R.id.iv_brand_self, "field 'iv_brand_self'"), R.id.iv_brand_self, "field 'iv_brand_self'");
    target.tv_tips = finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
    // tv_vip is both a bound field and a click source, so one lookup serves both and the
    // description string covers each use in the failure message.
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    // The debouncing base class filters out a repeat click that arrives before the previous one
    // has been handled. doClick passes the clicked view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click route ends in the same target.onClick, so a new clickable view also needs
        // its id handled in that switch.
        target.onClick(p0);
      }
    });
    // ll_brand, tv_comment_more and ll_new only need a listener, so no field is stored for them,
    // but they must still exist in the layout or binding fails.
    view = finder.findRequiredView(source, R.id.ll_brand, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the fragment no longer holds the views. The click listeners
   * set in bind remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.banner = null;
    target.ll_banner = null;
    target.ll_video = null;
    target.ll_top = null;
    target.tv_price = null;
    target.tv_income_dl = null;
    target.iv_lock = null;
    target.tv_income_txt = null;
    target.tv_title = null;
    target.tv_introduce = null;
    target.tv_remind = null;
    target.tv_spce = null;
    target.tv_deliver_time = null;
    target.tv_forward = null;
    target.tv_sales = null;
    target.tv_comment_count = null;
    target.rv_tuijian = null;
    target.ll_comment = null;
    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_comment_content = null;
    target.iv_brand_image = null;
    target.tv_brand_name = null;
    target.tv_brand_goods = null;
    target.videoplayer = null;
    target.ll_remind = null;
    target.iv_brand_self = null;
    target.tv_tips = null;
    target.tv_vip = null;
  }
}
