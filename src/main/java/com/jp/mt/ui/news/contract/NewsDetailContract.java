/*
 * Declares the three parts of the news detail screen. The Model returns an Observable holding one
 * NewsDetail for a post id. The View receives it through returnOneNewsData. The Presenter, typed
 * to both View and Model, starts the request with getOneNewsDataRequest.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsDetail;

import rx.Observable;

/**
 * 新闻详情接口
 */
public interface NewsDetailContract {
    interface Model extends BaseModel {
        Observable<NewsDetail> getOneNewsData(String postId);
    }

    interface View extends BaseView {
        void returnOneNewsData(NewsDetail newsDetail);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOneNewsDataRequest(String postId);
    }
}
