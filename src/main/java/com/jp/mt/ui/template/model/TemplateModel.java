/*
 * Satisfies the template model contract with a getter that returns null rather than an observable.
 */
package com.jp.mt.ui.template.model;

import com.jp.mt.ui.template.bean.TempletResult;
import com.jp.mt.ui.template.contract.TemplateContract;

import rx.Observable;

public class TemplateModel implements TemplateContract.Model {
    @Override
    public Observable<TempletResult> getTemplateData(String cacheKey, String url, int startPage) {
        return null;
    }
}
