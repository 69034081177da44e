/*
 * Copies the ten views that GoodsFragment marks with @Bind from the inflated layout into the
 * fragment's fields, and clears them again. ButterKnife calls bind once the layout exists and
 * unbind when the view is torn down. After a successful bind every field is non-null, and after
 * unbind every field is null.
 */
package com.jp.mt.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.mt.yuanmai.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks the id up in source. If the view is absent it fails with the quoted field
     * name, otherwise it casts the view to the field's type. A layout that lacks one of these ids,
     * or holds a different view class for it, stops binding at that line.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.dsv_product = (DiscreteScrollView) finder.castView((View) finder.findRequiredView(source, R.id.dsv_product, "field 'dsv_product'"), R.id.dsv_product, "field 'dsv_product'");
        target.gridview = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.rv_tuijian = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tuijian, "field 'rv_tuijian'"), R.id.rv_tuijian, "field 'rv_tuijian'");
        target.rv_fl_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fl_list, "field 'rv_fl_list'"), R.id.rv_fl_list, "field 'rv_fl_list'");
        target.ll_banner0 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner0, "field 'll_banner0'"), R.id.ll_banner0, "field 'll_banner0'");
        target.ll_banner1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner1, "field 'll_banner1'"), R.id.ll_banner1, "field 'll_banner1'");
        target.ll_banner2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner2, "field 'll_banner2'"), R.id.ll_banner2, "field 'll_banner2'");
        target.ll_banner3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner3, "field 'll_banner3'"), R.id.ll_banner3, "field 'll_banner3'");
        target.ll_banner4 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_banner4, "field 'll_banner4'"), R.id.ll_banner4, "field 'll_banner4'");

    }

    /**
     * Nulls every bound field so the fragment keeps no reference to a destroyed view hierarchy.
     * GoodsFragment.setView checks recyclerView for null to detect this state after its delayed
     * start.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.dsv_product = null;
        target.gridview = null;
        target.rv_tuijian = null;
        target.rv_fl_list = null;
        target.ll_banner0 = null;
        target.ll_banner1 = null;
        target.ll_banner2 = null;
        target.ll_banner3 = null;
        target.ll_banner4 = null;

    }
}
