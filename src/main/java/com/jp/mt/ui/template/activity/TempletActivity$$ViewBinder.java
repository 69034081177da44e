/*
 * Connects TempletActivity's view fields and its click handler to the inflated layout through
 * ButterKnife. bind looks up each required id in source through the Finder, casts the view to the
 * field's type and stores it on the target. It also attaches a debouncing listener that forwards
 * clicks to target.onClick, and unbind later clears the same fields. bind has to run after the
 * layout exists, because a missing id makes findRequiredView fail instead of leaving the field
 * null.
 */
package com.jp.mt.ui.template.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.mt.yuanmai.R;

/**
 * Generic over T, so the same binder also serves subclasses of TempletActivity; it only touches
 * fields and the onClick method declared there.
 */
public class TempletActivity$$ViewBinder<T extends TempletActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a description such as "field 'toolbar'" that goes into the error raised
     * when the id is absent or the view is the wrong type. castView does a checked cast to the
     * field's declared class.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (NormalTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rv_template_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_template_list, "field 'rv_template_list'"), R.id.rv_template_list, "field 'rv_template_list'");
        target.ll_mode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mode, "field 'll_mode'"), R.id.ll_mode, "field 'll_mode'");
        target.ll_share_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share_content, "field 'll_share_content'"), R.id.ll_share_content, "field 'll_share_content'");
        target.tv_fold = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fold, "field 'tv_fold'"), R.id.tv_fold, "field 'tv_fold'");
        target.rv_mode = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_mode, "field 'rv_mode'"), R.id.rv_mode, "field 'rv_mode'");
        target.et_content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        // One local is reused for every view that also needs a listener, because the listener is
        // attached to the found view whether or not a field receives it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");
        // DebouncingOnClickListener collapses taps that arrive before an earlier click has been
        // handled, so a double tap on share or download reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sb_image_font = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.sb_image_font, "field 'sb_image_font'"), R.id.sb_image_font, "field 'sb_image_font'");
        target.tv_show_font = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_font, "field 'tv_show_font'"), R.id.tv_show_font, "field 'tv_show_font'");
        view = (View) finder.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
        target.ll_download = (LinearLayout) finder.castView(view, R.id.ll_download, "field 'll_download'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_short_url = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_short_url, "field 'tv_short_url'"), R.id.tv_short_url, "field 'tv_short_url'");
        target.tv_mode_source = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mode_source, "field 'tv_mode_source'"), R.id.tv_mode_source, "field 'tv_mode_source'");
        // ll_fold, tv_back, iv_add, tv_copy and tv_copy_command only get listeners. The activity
        // keeps no field for them, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ll_fold, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_copy_command, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields assigned in bind are set to null. The click listeners stay on the views, and
     * nothing here detaches them from target.onClick.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.rv_template_list = null;
        target.ll_mode = null;
        target.ll_share_content = null;
        target.tv_fold = null;
        target.rv_mode = null;
        target.et_content = null;
        target.tv_share = null;
        target.sb_image_font = null;
        target.tv_show_font = null;
        target.ll_download = null;
        target.tv_short_url = null;
        target.tv_mode_source = null;
    }
}
