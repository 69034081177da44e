/*
 * Declares the news list screen. The Model returns an Observable list of NewsSummary for a type,
 * an id and a start page. The View receives each list and can be asked to scroll to the top. The
 * Presenter starts a request with the same three arguments.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsSummary;

import rx.Observable;

import java.util.List;

/**
 * 新闻列表接口
 */
public interface NewsListContract {
    interface Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData(String type, final String id, int startPage);
    }

    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newsSummaries);

        /**
         * Part of the View contract, so every implementation must provide it even when no list is
         * shown.
         */
        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsListDataRequest(String type, final String id, int startPage);
    }
}
