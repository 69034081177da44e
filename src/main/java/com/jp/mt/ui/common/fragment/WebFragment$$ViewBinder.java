/*
 * Binds the four views WebFragment uses, looking each one up by resource id in the given source,
 * casting it to the field's type and storing it on the fragment; unbind sets the same four fields
 * back to null.
 */
package com.jp.mt.ui.common.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jp.mt.widget.X5WebView;
import com.mt.yuanmai.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, so a layout missing any of these four views fails here at bind time.
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
        view = finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'");
        target.wvWebView = finder.castView(view, R.id.wvWebView, "field 'wvWebView'");
        view = finder.findRequiredView(source, R.id.pbWebView, "field 'pbWebView'");
        target.pbWebView = finder.castView(view, R.id.pbWebView, "field 'pbWebView'");
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    }

    @Override
    public void unbind(T target) {
        target.tv_tips = null;
        target.wvWebView = null;
        target.pbWebView = null;
        target.rl_main = null;

    }
}
