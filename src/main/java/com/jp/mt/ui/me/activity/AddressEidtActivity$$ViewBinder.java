/*
 * Connects AddressEidtActivity's annotated view fields and its onClick method to views in the
 * inflated layout, following ButterKnife's ViewBinder contract. bind looks up each id in source
 * through the finder, casts the view to the field's type and stores it on the target. Four views
 * (et_area, tv_back, btn_save, tv_check_address) also get a click listener that forwards to
 * target.onClick, which then switches on the view id. unbind clears the ten view fields again.
 */
package com.jp.mt.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.ywp.addresspickerlib.AddressPickerView;

public class AddressEidtActivity$$ViewBinder<T extends AddressEidtActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is absent, so every
        // listed id must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.apvAddress, "field 'apvAddress'");
        target.apvAddress = finder.castView(view, R.id.apvAddress, "field 'apvAddress'");
        // et_area is both a field and a click target, so its description names both uses for the
        // error message.
        view = finder.findRequiredView(source, R.id.et_area, "field 'et_area' and method 'onClick'");
        target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs its posted re-enable, so a quick double tap does not run onClick twice, e.g.
        // saving twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
        target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.et_long_address, "field 'et_long_address'");
        target.et_long_address = finder.castView(view, R.id.et_long_address, "field 'et_long_address'");
        view = finder.findRequiredView(source, R.id.tv_address_blank, "field 'tv_address_blank'");
        target.tv_address_blank = finder.castView(view, R.id.tv_address_blank, "field 'tv_address_blank'");
        view = finder.findRequiredView(source, R.id.ll_address_view, "field 'll_address_view'");
        target.ll_address_view = finder.castView(view, R.id.ll_address_view, "field 'll_address_view'");
        // tv_back, btn_save and tv_check_address only get listeners; no field keeps a reference to
        // them.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind remain on the views.
        target.ntb = null;
        target.apvAddress = null;
        target.et_area = null;
        target.et_username = null;
        target.et_phone = null;
        target.et_address = null;
        target.et_code = null;
        target.et_long_address = null;
        target.tv_address_blank = null;
        target.ll_address_view = null;
    }
}
