/*
 * Generated ButterKnife binder for SupplierApplyActivity. bind looks up each view by id in source,
 * casts it to the type of the matching activity field and assigns it, then attaches click
 * listeners on the submit and back views that forward to the activity's onClick. unbind sets those
 * fields back to null.
 */
package com.jp.mt.ui.brand.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class SupplierApplyActivity$$ViewBinder<T extends SupplierApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception if the id is absent from the layout, and the
        // quoted description names the field in that message. castView fails the same way if the
        // view is not of the field's type.
        target.ntb = finder.castView((View) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.til_username = finder.castView((View) finder.findRequiredView(source, R.id.til_username, "field 'til_username'"), R.id.til_username, "field 'til_username'");
        target.til_phone = finder.castView((View) finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'"), R.id.til_phone, "field 'til_phone'");
        target.til_desc = finder.castView((View) finder.findRequiredView(source, R.id.til_desc, "field 'til_desc'"), R.id.til_desc, "field 'til_desc'");
        target.et_username = finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'et_username'"), R.id.et_username, "field 'et_username'");
        target.et_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_desc = finder.castView((View) finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'"), R.id.et_desc, "field 'et_desc'");
        target.et_brand = finder.castView((View) finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'"), R.id.et_brand, "field 'et_brand'");
        // The submit view is looked up once and serves both the field and the click listener, so
        // its description mentions both.
        View view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap on submit reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no field, only a listener, which is why unbind has nothing of its own
        // to clear for it.
        View view2 = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.ntb = null;
        target.til_username = null;
        target.til_phone = null;
        target.til_desc = null;
        target.et_username = null;
        target.et_phone = null;
        target.et_desc = null;
        target.et_brand = null;
        target.tv_submit = null;
    }
}
