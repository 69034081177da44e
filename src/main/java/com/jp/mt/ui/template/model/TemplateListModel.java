/*
 * Satisfies the template-list model contract with a getter that returns null rather than an
 * observable.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.contract.TemplateListContract;

import rx.Observable;

import java.util.List;

public class TemplateListModel implements TemplateListContract.Model {
    @Override
    public Observable<List<ProductCard>> getTemplateListData(String cacheKey, String url, int startPage) {
        return null;
    }

}
