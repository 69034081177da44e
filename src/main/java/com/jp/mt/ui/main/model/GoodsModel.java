/*
 * Model half of the goods contract, declaring the template-data query that takes two strings and a
 * page number.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

public class GoodsModel implements GoodsContract.Model {

    @Override
    public Observable<TempletResult> getTemplateData(final String str, final String str2, final int page) {
        return null;
    }
}
