/*
 * Binds TempletBackActivity's views for ButterKnife. bind looks up each required id in source
 * through the Finder and casts the view into the matching field of target. For the ids listed in
 * the activity's @OnClick it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick, which switches on the view id. unbind clears the same fields. bind must run
 * before the activity reads any of these fields.
 */
package com.jp.mt.ui.template.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.jp.mt.ui.zone.widget.MultiImageView2;
import com.mt.yuanmai.R;

/**
 * T is bounded by TempletBackActivity and the binder sits in the same package, so it can assign
 * the activity's package-private fields and call onClick directly.
 */
public class TempletBackActivity$$ViewBinder<T extends TempletBackActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails at bind time if source lacks an id, and the description string names
     * the field or method in that error. A layout missing any of these ids therefore breaks here,
     * not later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView result has to be stored in its
        // field before the next findRequiredView overwrites the local.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.gv_images, "field 'gv_images'");
        target.gv_images = finder.castView(view, R.id.gv_images, "field 'gv_images'");
        // The tv_title field is filled from the view whose id is tv_content, as its @Bind
        // annotation says. The description string names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_content, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findRequiredView(source, R.id.tv_mt_sy, "field 'tv_mt_sy'");
        target.tv_mt_sy = finder.castView(view, R.id.tv_mt_sy, "field 'tv_mt_sy'");
        // tv_to_dl gets both a field and a click listener, so its description mentions both the
        // field and the method 'onClick'.
        view = finder.findRequiredView(source, R.id.tv_to_dl, "field 'tv_to_dl' and method 'onClick'");
        target.tv_to_dl = finder.castView(view, R.id.tv_to_dl, "field 'tv_to_dl'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Each bound click goes to the one onClick handler of the activity.
                        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap
                        // reaches onClick once.
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_dl_sy, "field 'tv_dl_sy'");
        target.tv_dl_sy = finder.castView(view, R.id.tv_dl_sy, "field 'tv_dl_sy'");
        view = finder.findRequiredView(source, R.id.ll_dl, "field 'll_dl'");
        target.ll_dl = finder.castView(view, R.id.ll_dl, "field 'll_dl'");
        view = finder.findRequiredView(source, R.id.ll_mt, "field 'll_mt'");
        target.ll_mt = finder.castView(view, R.id.ll_mt, "field 'll_mt'");
        // The activity's onClick routes this id to its buy flow. It is bound like tv_to_dl: a
        // field plus a listener.
        view = finder.findRequiredView(source, R.id.llBottomTabTab3, "field 'llBottomTabTab3' and method 'onClick'");
        target.llBottomTabTab3 = finder.castView(view, R.id.llBottomTabTab3, "field 'llBottomTabTab3'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_multi_image, "field 'll_multi_image'");
        target.ll_multi_image = finder.castView(view, R.id.ll_multi_image, "field 'll_multi_image'");
        view = finder.findRequiredView(source, R.id.ll_image, "field 'll_image'");
        target.ll_image = finder.castView(view, R.id.ll_image, "field 'll_image'");
        view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
        target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
        view = finder.findRequiredView(source, R.id.ll_url, "field 'll_url'");
        target.ll_url = finder.castView(view, R.id.ll_url, "field 'll_url'");
        view = finder.findRequiredView(source, R.id.tv_url_title, "field 'tv_url_title'");
        target.tv_url_title = finder.castView(view, R.id.tv_url_title, "field 'tv_url_title'");
        view = finder.findRequiredView(source, R.id.tv_sy, "field 'tv_sy'");
        target.tv_sy = finder.castView(view, R.id.tv_sy, "field 'tv_sy'");
        view = finder.findRequiredView(source, R.id.iv_video_image, "field 'iv_video_image'");
        target.iv_video_image = finder.castView(view, R.id.iv_video_image, "field 'iv_video_image'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
        target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
        view = finder.findRequiredView(source, R.id.iv_url_image, "field 'iv_url_image'");
        target.iv_url_image = finder.castView(view, R.id.iv_url_image, "field 'iv_url_image'");
        // fab1 to fab3 are cast to ImageView and fab4 to fab6 to FloatingActionButton. castView is
        // generic, so the cast type comes from the field being assigned.
        view = finder.findRequiredView(source, R.id.fab1, "field 'fab1' and method 'onClick'");
        target.fab1 = finder.castView(view, R.id.fab1, "field 'fab1'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab2, "field 'fab2' and method 'onClick'");
        target.fab2 = finder.castView(view, R.id.fab2, "field 'fab2'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab3, "field 'fab3' and method 'onClick'");
        target.fab3 = finder.castView(view, R.id.fab3, "field 'fab3'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab4, "field 'fab4' and method 'onClick'");
        target.fab4 = finder.castView(view, R.id.fab4, "field 'fab4'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab5, "field 'fab5' and method 'onClick'");
        target.fab5 = finder.castView(view, R.id.fab5, "field 'fab5'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fab6, "field 'fab6' and method 'onClick'");
        target.fab6 = finder.castView(view, R.id.fab6, "field 'fab6'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        // llBottomTabTab0 and llBottomTabTab1 only get listeners. The activity has no fields for
        // them, so nothing is stored here and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llBottomTabTab0, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.llBottomTabTab1, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Nulls the 25 fields that bind assigned, in the same order. The click listeners stay set on
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.gv_images = null;
        target.tv_title = null;
        target.iv_image = null;
        target.tv_mt_sy = null;
        target.tv_to_dl = null;
        target.tv_dl_sy = null;
        target.ll_dl = null;
        target.ll_mt = null;
        target.llBottomTabTab3 = null;
        target.ll_multi_image = null;
        target.ll_image = null;
        target.ll_video = null;
        target.ll_url = null;
        target.tv_url_title = null;
        target.tv_sy = null;
        target.iv_video_image = null;
        target.iv_play = null;
        target.iv_url_image = null;
        target.fab1 = null;
        target.fab2 = null;
        target.fab3 = null;
        target.fab4 = null;
        target.fab5 = null;
        target.fab6 = null;
    }
}
