/*
 * Attaches the video fragment's frame, image and video player fields to views in an inflated
 * layout and detaches them again. bind requires each id to exist with a matching type, and unbind
 * nulls all three fields.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.mt.yuanmai.R;

public class TSVideoFragment$$ViewBinder<T extends com.jp.mt.ui.template.frament.TSVideoFragment>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.fl_main = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'"), R.id.fl_main, "field 'fl_main'"));
    target.iv_image = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'"));
    // The player is cast to JZVideoPlayerStandard, so the layout must declare that view class
    // under this id.
    target.videoplayer = ((JZVideoPlayerStandard)finder.castView((View)finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'"));
  }

  public void unbind(T target)
  {
    target.fl_main = null;
    target.iv_image = null;
    target.videoplayer = null;
  }
}
