/*
 * Search-results contract. The presenter pages through product cards for a keyword and posts
 * favourite submissions. The view receives a result-count string, the outcome of a favourite
 * submission, and requests to reload or scroll to the top.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface SearchResultContract {

    interface Model extends BaseModel {
        /**
         * Returns product cards directly rather than a wrapper, so no total comes back with a
         * page.
         */
        Observable<List<ProductCard>> getTemplateListData(String types, String key, final int currentPage);
    }


    interface View extends BaseView {
        void returnTemplateListData(String mResultCount);
        /**
         * tag and missing_goods_sort are passed through from SubmitFavorite, so the view can match
         * a result to the request that produced it.
         */
        void returnSubmitFavoriteResult(String msg,int tag,int missing_goods_sort);
        void reload();
        void scrolltoTop();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getTemplateListDataRequest(Context mContext, int isLoadMore, final int currentPage, String keyWord);
        public abstract void SubmitFavorite(Context mContext,int type,int id,int missing_goods_sort,int tag,int position);
    }
}
