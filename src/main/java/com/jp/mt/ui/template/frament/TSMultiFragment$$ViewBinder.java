/*
 * Attaches the multi-image fragment's three view fields to views in an inflated layout and
 * detaches them again. bind resolves each id from the source and casts it to the field's type, and
 * unbind clears exactly the fields bind set.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mt.yuanmai.R;

public class TSMultiFragment$$ViewBinder<T extends com.jp.mt.ui.template.frament.TSMultiFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what appears in that error message.
    target.fl_main = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'"), R.id.fl_main, "field 'fl_main'"));
    target.gridView = ((GridView)finder.castView((View)finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'"));
    target.tv_choose_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tv_choose_image, "field 'tv_choose_image'"), R.id.tv_choose_image, "field 'tv_choose_image'"));
  }

  public void unbind(T target)
  {
    // Clearing the fields stops the fragment from holding views once they are unbound.
    target.fl_main = null;
    target.gridView = null;
    target.tv_choose_image = null;
  }
}
