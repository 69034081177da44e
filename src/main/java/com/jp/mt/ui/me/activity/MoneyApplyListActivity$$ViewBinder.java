/*
 * Binds MoneyApplyListActivity's title bar, RecyclerView, loading tip and refresh layout to their
 * layout ids, and routes tv_back taps to the activity's onClick through a debouncing listener.
 * Each lookup is required, so a missing id fails at bind time instead of leaving a null field.
 */
package com.jp.mt.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoneyApplyListActivity$$ViewBinder<T extends MoneyApplyListActivity> implements ButterKnife.ViewBinder<T> {
    public MoneyApplyListActivity$$ViewBinder() {
    }

    /**
     * Runs after the layout is inflated. Each view is found by id, cast to its field type and
     * stored on target.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ntb = (NormalTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.ntb, "field 'ntb'"), R.id.ntb, "field 'ntb'");
        target.irc = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.irc, "field 'irc'"), R.id.irc, "field 'irc'");
        target.loadedTip = (LoadingTip)finder.castView((View)finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        View backView = (View)finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears the four view fields. tv_back has no field, so its listener stays on the view.
     */
    public void unbind(T target) {
        target.ntb = null;
        target.irc = null;
        target.loadedTip = null;
        target.refreshLayout = null;
    }
}
