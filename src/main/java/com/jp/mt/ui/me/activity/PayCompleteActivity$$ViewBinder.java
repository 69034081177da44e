/*
 * Finds the views PayCompleteActivity uses by resource id in the given source and assigns six of
 * them to the activity's fields. It also attaches click listeners to the back and to-orders views;
 * both listeners call the activity's onClick, which tells them apart by view id. unbind clears the
 * six field references but leaves the listeners on their views.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;

public class PayCompleteActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.PayCompleteActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ntb = finder.castView((NormalTitleBar) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.iv_image = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'");
        target.tv_amount = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
        target.tv_pay_type = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'"), R.id.tv_pay_type, "field 'tv_pay_type'");
        target.tv_pay_result = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_pay_result, "field 'tv_pay_result'"), R.id.tv_pay_result, "field 'tv_pay_result'");
        target.rv_tuijian = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'"), R.id.rv_tuijian, "field 'rv_tuijian'");
        // tv_back and tv_to_orders are required even though no field holds them. A layout missing
        // either id fails when bind runs rather than when the view is tapped.
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        // The debouncing listener collapses taps that come in quick succession into one onClick
        // call, so one quick gesture does not run finish or post the orders event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_to_orders, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are cleared here; both click listeners stay registered on their
        // views.
        target.ntb = null;
        target.iv_image = null;
        target.tv_amount = null;
        target.tv_pay_type = null;
        target.tv_pay_result = null;
        target.rv_tuijian = null;
    }
}
