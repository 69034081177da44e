/*
 * Attaches the single-product fragment's eleven view fields to views in an inflated layout and
 * detaches them again. bind looks up each id in the source, casts the view to the field's declared
 * type and assigns it to the target. unbind nulls the same eleven fields. Every view is required:
 * a layout missing any of these ids, or holding one of a different type, makes bind fail, not
 * leave a field null.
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

public class TSSingleFragment$$ViewBinder<T extends com.jp.mt.ui.template.frament.TSSingleFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView reports a missing id using the quoted field name. castView reports a view
    // whose class does not match the field.
    target.fl_main = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'"), R.id.fl_main, "field 'fl_main'"));
    target.iv_qrcode = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'"), R.id.iv_qrcode, "field 'iv_qrcode'"));
    target.iv_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'"));
    // tv_intro is cast to EditText, so the layout must supply an editable view under this id even
    // though it is named like a label.
    target.tv_intro = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'"), R.id.tv_intro, "field 'tv_intro'"));
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.tv_price = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'"));
    target.iv_image_single = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_image_single, "field 'iv_image_single'"), R.id.iv_image_single, "field 'iv_image_single'"));
    target.ll_image_font = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_image_font, "field 'll_image_font'"), R.id.ll_image_font, "field 'll_image_font'"));
    target.ll_image = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_image, "field 'll_image'"), R.id.ll_image, "field 'll_image'"));
    target.tv_nick_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'"), R.id.tv_nick_name, "field 'tv_nick_name'"));
    target.iv_head = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'"));
  }

  public void unbind(T target)
  {
    // After unbind, code that touches these fields must check for null, as getShowFont and
    // switchImageFont in the fragment do.
    target.fl_main = null;
    target.iv_qrcode = null;
    target.iv_image = null;
    target.tv_intro = null;
    target.tv_title = null;
    target.tv_price = null;
    target.iv_image_single = null;
    target.ll_image_font = null;
    target.ll_image = null;
    target.tv_nick_name = null;
    target.iv_head = null;
  }
}
