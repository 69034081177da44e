/*
 * Binds MoneyApplyActivity's title bar, five TextInputLayout wrappers, five EditText fields and
 * the submit TextView to the matching layout ids, then routes taps on tv_submit and tv_back to the
 * activity's onClick. bind must run after the activity's layout is inflated, because every lookup
 * uses findRequiredView. unbind later nulls the bound fields so the activity stops holding the
 * views.
 */
package com.jp.mt.ui.me.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class MoneyApplyActivity$$ViewBinder<T extends MoneyApplyActivity> implements ButterKnife.ViewBinder<T> {
    public MoneyApplyActivity$$ViewBinder() {
    }

    /**
     * Each line finds the view by id in source, casts it to the field's type and stores it on
     * target. If an id is missing from the layout, ButterKnife fails with the quoted description
     * instead of leaving a null field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ntb = (NormalTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.til_username = (TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.til_username, "field 'til_username'"), R.id.til_username, "field 'til_username'");
        target.til_phone = (TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.til_phone, "field 'til_phone'"), R.id.til_phone, "field 'til_phone'");
        target.til_bank_account = (TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.til_bank_account, "field 'til_bank_account'"), R.id.til_bank_account, "field 'til_bank_account'");
        target.til_bank_name = (TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.til_bank_name, "field 'til_bank_name'"), R.id.til_bank_name, "field 'til_bank_name'");
        target.til_apply_amounts = (TextInputLayout)finder.castView((View)finder.findRequiredView(source, R.id.til_apply_amounts, "field 'til_apply_amounts'"), R.id.til_apply_amounts, "field 'til_apply_amounts'");
        target.et_username = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_username, "field 'et_username'"), R.id.et_username, "field 'et_username'");
        target.et_phone = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.et_bank_account = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'"), R.id.et_bank_account, "field 'et_bank_account'");
        target.et_bank_name = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'"), R.id.et_bank_name, "field 'et_bank_name'");
        target.et_apply_amounts = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_apply_amounts, "field 'et_apply_amounts'"), R.id.et_apply_amounts, "field 'et_apply_amounts'");
        // tv_submit is both a field and a click target, so its view is looked up once and reused
        // for the cast and the listener.
        View submitView = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = (TextView)finder.castView(submitView, R.id.tv_submit, "field 'tv_submit'");
        // DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap on
        // submit reaches onClick only once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_back has no field on the activity and only gets a listener, which is why unbind has
        // nothing to clear for it.
        View backView = (View)finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls all twelve bound fields. The click listeners stay attached to their views.
     */
    public void unbind(T target) {
        target.ntb = null;
        target.til_username = null;
        target.til_phone = null;
        target.til_bank_account = null;
        target.til_bank_name = null;
        target.til_apply_amounts = null;
        target.et_username = null;
        target.et_phone = null;
        target.et_bank_account = null;
        target.et_bank_name = null;
        target.et_apply_amounts = null;
        target.tv_submit = null;
    }
}
