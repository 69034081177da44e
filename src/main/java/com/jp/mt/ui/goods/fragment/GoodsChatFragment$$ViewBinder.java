/*
 * Connects the fragment's view fields and click handler to its inflated layout. bind runs once per
 * layout: it finds each required view in source by id, casts it to the field's type and stores it
 * on the target. It then gives four controls a debouncing listener that forwards to
 * target.onClick. unbind clears the seven stored view fields so the target stops holding the
 * views.
 */
package com.jp.mt.ui.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class GoodsChatFragment$$ViewBinder<T extends GoodsChatFragment> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent from
    // the layout, so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rl_upload, "field 'rl_upload'");
    target.rl_upload = finder.castView(view, R.id.rl_upload, "field 'rl_upload'");
    view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.irc, "field 'irc'");
    // The four click bindings share target.onClick, which tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap sends one call.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_media, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fab1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fab2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the views until those views are
   * discarded.
   */
  @Override
  public void unbind(T target)
  {
    target.tv_tips = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_price = null;
    target.et_content = null;
    target.rl_upload = null;
    target.irc = null;
  }
}
