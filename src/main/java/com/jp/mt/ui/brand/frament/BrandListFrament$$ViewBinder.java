/*
 * Connects BrandListFrament to its inflated layout. bind looks up the recycler, loading tip and
 * floating menu by id and stores them in the target's fields. It also routes clicks on fab1 and
 * ll_search to target.onClick. unbind nulls the three view fields but leaves the click listeners
 * on the views.
 */
package com.jp.mt.ui.brand.frament;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mt.yuanmai.R;

public class BrandListFrament$$ViewBinder<T extends BrandListFrament> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in the
        // error message.
        view = finder.findRequiredView(source, R.id.irc, "field 'irc'");
        target.irc = finder.castView(view, R.id.irc, "field 'irc'");
        view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
        target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
        view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
        target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
        view = finder.findRequiredView(source, R.id.fab1, "method 'onClick'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields keeps the fragment from holding views after they are torn down;
        // this is why the fragment's error and loading handlers null-check loadedTip and irc.
        target.irc = null;
        target.loadedTip = null;
        target.menuRed = null;
    }
}
