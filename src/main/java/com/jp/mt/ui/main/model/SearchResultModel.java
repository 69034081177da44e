/*
 * Model half of the search-result contract, declaring a query for a page of product cards keyed by
 * two strings and a page number.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.SearchResultContract;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public class SearchResultModel implements SearchResultContract.Model {

    @Override
    public Observable<List<ProductCard>> getTemplateListData(final String str, final String str2, final int page) {
        return null;
    }
}
