/*
 * ButterKnife binder for PostImagesActivity that sets its toolbar field from the view with id
 * toolbar on bind, throwing if the view is missing, and clears the field on unbind.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class PostImagesActivity$$ViewBinder<T extends PostImagesActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {

        target.toolbar = null;
    }
}
