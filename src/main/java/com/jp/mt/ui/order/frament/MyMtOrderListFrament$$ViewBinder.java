/*
 * Binds MyMtOrderListFrament's views from its inflated layout. Each view is looked up by resource
 * id, cast to its field's type and stored on the target. ButterKnife throws with the quoted field
 * description if the layout lacks the id. The copy text view also gets a click listener that
 * forwards to the target's onClick. unbind nulls every field that bind set, so the fragment stops
 * holding its views once they are torn down.
 */
package com.jp.mt.ui.order.frament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMtOrderListFrament$$ViewBinder<T extends MyMtOrderListFrament> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.irc, "field 'irc'");
        target.irc = (RecyclerView) finder.castView(view, R.id.irc, "field 'irc'");
        view = (View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
        target.ll_menu = (LinearLayout) finder.castView(view, R.id.ll_menu, "field 'll_menu'");
        // The description names both the field and the method because this one view feeds the
        // tv_copy field and the onClick handler.
        view = (View) finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onClick'");
        target.tv_copy = (TextView) finder.castView(view, R.id.tv_copy, "field 'tv_copy'");
        // ButterKnife's debouncing listener ignores a second click arriving before the first has
        // been handled, so one tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fragment's callbacks check loadedTip and refreshLayout for null, so a network reply
        // that arrives after this point stops early.
        target.irc = null;
        target.loadedTip = null;
        target.refreshLayout = null;
        target.ll_menu = null;
        target.tv_copy = null;
    }
}
