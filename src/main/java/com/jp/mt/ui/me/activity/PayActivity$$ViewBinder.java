/*
 * Looks up each view PayActivity needs in the given source by resource id, stores it in the
 * matching activity field, and routes taps on the pay and back views to the activity's onClick.
 * bind must run before the activity reads those fields, and unbind clears the five field
 * references afterwards.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayActivity$$ViewBinder<T extends com.jp.mt.ui.me.activity.PayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.ntb = finder.castView((NormalTitleBar) finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.tv_amount = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
        // The same lookup serves both the tv_pay field and its click listener, so the view is held
        // in a local before it is cast and stored.
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        // DebouncingOnClickListener collapses taps that come in quick succession into one onClick
        // call, so a fast double tap on pay does not start two payments from one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.irc = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
        target.refreshLayout = finder.castView((SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // tv_back has no field, so it is looked up only to attach the listener. It is still
        // required, so a layout without this id fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners stay attached to their
        // views.
        target.ntb = null;
        target.tv_amount = null;
        target.tv_pay = null;
        target.irc = null;
        target.refreshLayout = null;
    }
}
