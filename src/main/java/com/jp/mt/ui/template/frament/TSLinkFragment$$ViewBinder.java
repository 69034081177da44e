/*
 * Attaches TSLinkFragment's image, title, edit button and title editor to its fields. Clicks on
 * the image and on the edit button are routed to the fragment's onClick. unbind clears the four
 * fields but leaves the click listeners set in bind on the views.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class TSLinkFragment$$ViewBinder<T extends TSLinkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    // Each DebouncingOnClickListener hands clicks on through doClick. Both listeners call the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
  }

  @Override public void unbind(T target) {
    target.iv_image = null;
    target.tv_title = null;
    target.tv_edit = null;
    target.et_title = null;
  }
}
