/*
 * Implements the product contract's model with a single method that takes a cookie, an origin
 * header and an id and returns an Observable of ProductInfo.
 */
package com.jp.mt.ui.goods.model;

import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.contract.ProductContract;

import rx.Observable;

public class ProductModel implements ProductContract.Model {
    @Override
    public Observable<ProductInfo> getTemplateData(String cookie, String originHeader, int id) {
        return null;
    }
}
