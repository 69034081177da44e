/*
 * Binds the fragment's layout views to its fields, wires the add-channel image's click to
 * clickAdd, and later clears those fields. bind has to run after the fragment's view exists,
 * because every lookup goes through the finder on source. unbind only undoes the field
 * assignments.
 */
package com.jp.mt.ui.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class NewsMainFragment$$ViewBinder<T extends NewsMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: the description string names the field in the error raised when
        // the id is missing from source, and castView converts to the field's type, reusing that
        // description if the cast fails.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"),
                R.id.tabs, "field 'tabs'");
        // The add-channel view is kept in a local because it serves both the field and the click
        // listener; the description names both so an error points at either.
        View view = (View) finder.findRequiredView(source, R.id.add_channel_iv, "field 'addChannelIv' and method 'clickAdd'");
        target.addChannelIv = (ImageView) finder.castView(view, R.id.add_channel_iv, "field 'addChannelIv'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
        // clickAdd only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickAdd();
            }
        });
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager,
                "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.fab = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab, "field 'fab'"),
                R.id.fab, "field 'fab'");
        target.abl_bar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.abl_bar,
                "field 'abl_bar'"), R.id.abl_bar, "field 'abl_bar'");
        target.ll_menu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_menu,
                "field 'll_menu'"), R.id.ll_menu, "field 'll_menu'");
        target.tv_copy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'"),
                R.id.tv_copy, "field 'tv_copy'");
        target.tv_copy_link = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_copy_link,
                "field 'tv_copy_link'"), R.id.tv_copy_link, "field 'tv_copy_link'");
        target.tv_download = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download,
                "field 'tv_download'"), R.id.tv_download, "field 'tv_download'");
        target.tv_line1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_line1,
                "field 'tv_line1'"), R.id.tv_line1, "field 'tv_line1'");
        target.tv_line2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_line2,
                "field 'tv_line2'"), R.id.tv_line2, "field 'tv_line2'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tabs = null;
        target.addChannelIv = null;
        target.viewPager = null;
        target.fab = null;
        target.abl_bar = null;
        target.ll_menu = null;
        target.tv_copy = null;
        target.tv_copy_link = null;
        target.tv_download = null;
        target.tv_line1 = null;
        target.tv_line2 = null;
    }
}
