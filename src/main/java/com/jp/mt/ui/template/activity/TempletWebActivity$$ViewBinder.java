/*
 * Connects the activity's layout views to its fields and sends its clicks to one handler. bind
 * looks up each view by resource id, casts it into the matching field, and gives the six tappable
 * views a debouncing listener that calls target.onClick. tv_back and tv_share get only a listener
 * and no field. unbind clears the thirteen field references and leaves the listeners on the views.
 */
package com.jp.mt.ui.template.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.widget.X5WebView;
import com.jp.mt.widget.specselect.ShoppingSelectView;
import com.mt.yuanmai.R;

/**
 * T is bounded by the activity, so the binder can write the activity's package-visible fields
 * directly.
 */
public class TempletWebActivity$$ViewBinder<T extends TempletWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails with an error naming "field 'ntb'" if the layout lacks this id,
        // so the layout and the fields must stay in step.
        view = finder.findRequiredView(source, R.id.ntb, "field 'ntb'");
        // castView checks the found view against the field's declared type and reports a mismatch
        // with the same description.
        target.ntb = finder.castView(view, R.id.ntb, "field 'ntb'");
        view = finder.findRequiredView(source, R.id.wvWebView, "field 'wvWebView'");
        target.wvWebView = finder.castView(view, R.id.wvWebView, "field 'wvWebView'");
        view = finder.findRequiredView(source, R.id.pbWebView, "field 'pbWebView'");
        target.pbWebView = finder.castView(view, R.id.pbWebView, "field 'pbWebView'");
        // The description names both the field and the method because this one view fills tv_buy
        // and also gets a click listener.
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
        target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
        // The listener goes on before the lookup at the next step reassigns view. Otherwise it
        // would attach to tv_price_old instead.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Every tappable view forwards to the same onClick, which tells them apart
                        // by v.getId().
                        target.onClick(p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tv_price_old'");
        target.tv_price_old = finder.castView(view, R.id.tv_price_old, "field 'tv_price_old'");
        view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
        target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
        view = finder.findRequiredView(source, R.id.tv_spce, "field 'tv_spce'");
        target.tv_spce = finder.castView(view, R.id.tv_spce, "field 'tv_spce'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_buy_spec, "field 'tv_buy_spec' and method 'onClick'");
        target.tv_buy_spec = finder.castView(view, R.id.tv_buy_spec, "field 'tv_buy_spec'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.ssv_spec, "field 'ssv_spec'");
        target.ssv_spec = finder.castView(view, R.id.ssv_spec, "field 'ssv_spec'");
        // The spec panel gets a listener too, but onClick has no branch for its id, so a tap on
        // the panel is taken and does nothing.
        view = finder.findRequiredView(source, R.id.ll_menu_spec, "field 'll_menu_spec' and method 'onClick'");
        target.ll_menu_spec = finder.castView(view, R.id.ll_menu_spec, "field 'll_menu_spec'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0
                        );
                    }
                });
        // Despite its tv prefix, this close control is checked against the ImageView field type.
        view = finder.findRequiredView(source, R.id.tv_spce_close, "field 'tv_spce_close' and method 'onClick'");
        target.tv_spce_close = finder.castView(view, R.id.tv_spce_close, "field 'tv_spce_close'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_product_image, "field 'iv_product_image'");
        target.iv_product_image = finder.castView(view, R.id.iv_product_image, "field 'iv_product_image'");
        // tv_back is bound only for its click, so there is no field to fill and nothing to clear
        // in unbind.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0
                        );
                    }
                });
        // tv_share is bound the same way, click only.
        view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0
                        );
                    }
                });
    }

    /**
     * Only the thirteen field references are nulled; tv_back and tv_share have none, and the
     * listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ntb = null;
        target.wvWebView = null;
        target.pbWebView = null;
        target.tv_buy = null;
        target.tv_price_old = null;
        target.tv_product_title = null;
        target.tv_spce = null;
        target.tv_price = null;
        target.tv_buy_spec = null;
        target.ssv_spec = null;
        target.ll_menu_spec = null;
        target.tv_spce_close = null;
        target.iv_product_image = null;
    }
}
