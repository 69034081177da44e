/*
 * Goods-list contract. The presenter loads template product cards by page and pushes each page to
 * the view together with a total and a send_time string. GetIndexTop drives a separate
 * top-of-index refresh that reports back through returnIndexTopData.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

import java.util.List;

public interface GoodsContract {
    interface Model extends BaseModel {
        /**
         * Page and page size are passed as strings at this layer, although the presenter takes
         * them as ints.
         */
        Observable<TempletResult> getTemplateData(String page, String pagesize, int jpid);
    }

    interface View extends BaseView {
        void returnTemplateListData(List<ProductCard> productCardList, int total, String send_time);
        void returnIndexTopData(String send_time);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * isLoadMore and isRereshData are int flags whose values are set by the implementing
         * presenter.
         */
        public abstract void getTemplateListDataRequest(Context mContext, int isLoadMore, int jpid, final int currentPage, int pageSize, String send_time);
        public abstract void GetIndexTop(Context mContext, int isRereshData);

    }
}
