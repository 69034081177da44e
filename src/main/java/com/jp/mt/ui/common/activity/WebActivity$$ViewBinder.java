/*
 * Attaches WebActivity's title bar to its ntb field and sends taps on the back view to the
 * activity's onClick. unbind clears only the field and leaves the click listener on the view.
 */
package com.jp.mt.ui.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, naming the field or method in the
        // message.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View clicked) {
                        target.onClick(clicked);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.ntb = null;
    }
}
