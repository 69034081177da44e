/*
 * Attaches the nine views of TSMiniFragment's layout to its fields and detaches them again. bind
 * finds each id in source as a required view, so a layout lacking any of them fails with the
 * quoted field name, and then casts the view to the field's type. No click listeners are set.
 * unbind nulls the same nine fields, which getShowFont and switchImageFont test for before they
 * touch ll_image_font.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mt.yuanmai.R;

public class TSMiniFragment$$ViewBinder<T extends TSMiniFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * bind has to finish before initView reads these fields. The lookups run in the same field order
   * that unbind clears them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_image_font, "field 'll_image_font'");
    target.ll_image_font = finder.castView(view, R.id.ll_image_font, "field 'll_image_font'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  /**
   * After this runs, the views can no longer be reached through the fragment's fields, so code
   * that may run later checks for null first, as getShowFont does.
   */
  @Override public void unbind(T target) {
    target.fl_main = null;
    target.iv_qrcode = null;
    target.iv_image = null;
    target.tv_intro = null;
    target.tv_title = null;
    target.tv_price = null;
    target.ll_image_font = null;
    target.tv_nick_name = null;
    target.iv_head = null;
  }
}
