/*
 * Satisfies the brand goods model with a null getData; BrandPresenter performs its own HTTP
 * request and never calls this method.
 */
package com.jp.mt.ui.brand.model;

import com.jp.mt.ui.brand.contract.BrandContract;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public class BrandModel implements BrandContract.Model {

    @Override
    public Observable<List<ProductCard>> getData(String clssId, String pageSize, int page) {
        //这里返回为null 则证明我们这次用不着Model 我们直接在 Presenter 加载数据即可
        return null;
    }
}
