/*
 * Binds the order preview activity's views for Butter Knife. It looks up each required view by
 * resource id, casts it to the type of the matching activity field, and stores it there. It also
 * routes clicks on the address row, the back view and the buy view to the activity's single
 * onClick method. bind must run before the activity touches these fields. unbind clears the fields
 * again, so the activity must not use them afterwards.
 */
package com.jp.mt.ui.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets this binder assign the activity's package-private fields directly, so those
 * fields cannot be made private.
 */
public class OrderPreviewActivity$$ViewBinder<T extends com.jp.mt.ui.goods.activity.OrderPreviewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the inflated layout, and the quoted
        // text names the field in that failure. castView then casts the found view to the field's
        // declared type.
        target.toolbar = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.toolbar, "field 'toolbar'"), com.mt.yuanmai.R.id.toolbar, "field 'toolbar'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.recyclerView, "field 'recyclerView'"), com.mt.yuanmai.R.id.recyclerView, "field 'recyclerView'");
        target.tv_total_amount_sale = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'"), com.mt.yuanmai.R.id.tv_total_amount_sale, "field 'tv_total_amount_sale'");
        target.tv_total_amount = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_total_amount, "field 'tv_total_amount'"), com.mt.yuanmai.R.id.tv_total_amount, "field 'tv_total_amount'");
        target.tv_name = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_name, "field 'tv_name'"), com.mt.yuanmai.R.id.tv_name, "field 'tv_name'");
        target.tv_phone = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_phone, "field 'tv_phone'"), com.mt.yuanmai.R.id.tv_phone, "field 'tv_phone'");
        target.tv_address = finder.castView(finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_address, "field 'tv_address'"), com.mt.yuanmai.R.id.tv_address, "field 'tv_address'");
        View view;
        // A single lookup serves both the field and the click listener, so the description names
        // both.
        view = finder.findRequiredView(source, com.mt.yuanmai.R.id.ll_address, "field 'll_address' and method 'onClick'");
        target.ll_address = finder.castView(view, com.mt.yuanmai.R.id.ll_address, "field 'll_address'");
        // The debouncing listener suppresses rapid repeat taps, so one burst of clicks reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back and buy views get only click listeners and no fields, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, com.mt.yuanmai.R.id.tv_buy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled here; the click listeners set in bind stay attached to their
        // views.
        target.toolbar = null;
        target.recyclerView = null;
        target.tv_total_amount_sale = null;
        target.tv_total_amount = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.ll_address = null;
    }
}
