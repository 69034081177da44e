/*
 * Implements the application model with a getData that returns null, so no data can arrive through
 * it.
 */
package com.jp.mt.ui.brand.model;

import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public class BrandApplyModel implements BrandApplyContract.Model {
    @Override
    public Observable<List<ProductCard>> getData(String clssId, String brandId,int page) {
        return null;
    }
}
