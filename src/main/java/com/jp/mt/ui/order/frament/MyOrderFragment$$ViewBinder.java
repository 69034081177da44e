/*
 * Binds MyOrderFragment's views from its layout: the tab strip, the pager it drives, four sales
 * text views and the team link. ButterKnife throws with the quoted description if the layout lacks
 * an id, and each cast checks the view's type. No click listeners are attached here. unbind sets
 * each of the seven fields back to null.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.mt.yuanmai.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (SlidingTabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
        // The description uses the field name viewPager rather than the id view_pager; it only
        // appears in error messages.
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_me, "field 'tv_today_me'");
        target.tv_today_me = (TextView) finder.castView(view, R.id.tv_today_me, "field 'tv_today_me'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_member, "field 'tv_today_member'");
        target.tv_today_member = (TextView) finder.castView(view, R.id.tv_today_member, "field 'tv_today_member'");
        view = (View) finder.findRequiredView(source, R.id.tv_history_me, "field 'tv_history_me'");
        target.tv_history_me = (TextView) finder.castView(view, R.id.tv_history_me, "field 'tv_history_me'");
        view = (View) finder.findRequiredView(source, R.id.tv_history_member, "field 'tv_history_member'");
        target.tv_history_member = (TextView) finder.castView(view, R.id.tv_history_member, "field 'tv_history_member'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_team, "field 'tv_get_team'");
        target.tv_get_team = (TextView) finder.castView(view, R.id.tv_get_team, "field 'tv_get_team'");
    }

    @Override
    public void unbind(T target) {
        // After this, initTabs running from a late network reply would throw on these null fields
        // inside its try block, and the exception would be caught and printed.
        target.tabs = null;
        target.viewPager = null;
        target.tv_today_me = null;
        target.tv_today_member = null;
        target.tv_history_me = null;
        target.tv_history_member = null;
        target.tv_get_team = null;
    }
}
