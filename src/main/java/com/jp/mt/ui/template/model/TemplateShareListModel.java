/*
 * Satisfies the share-list model contract with a getter that returns null rather than an
 * observable.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.contract.TemplateShareListContract;

import rx.Observable;

import java.util.List;

public class TemplateShareListModel implements TemplateShareListContract.Model {
    @Override
    public Observable<List<ProductCard>> getTemplateListData(String cacheKey, String url, int pageIndex) {
        return null;
    }

}
