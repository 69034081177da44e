/*
 * Declares the photo list screen. The Model returns an Observable list of PhotoGirl for a page and
 * page size. The View receives it through returnPhotosListData. The Presenter starts a request
 * with the same two values.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.PhotoGirl;

import rx.Observable;

import java.util.List;

/**
 * 图片列表接口
 */
public interface PhotoListContract {
    interface Model extends BaseModel {
        Observable<List<PhotoGirl>> getPhotosListData(int page, int pageSize);
    }

    interface View extends BaseView {
        void returnPhotosListData(List<PhotoGirl> photoGirls);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPhotosListDataRequest(int page, int pageSize);
    }
}
