/*
 * Declares the video list screen. The Model returns an Observable list of VideoData for a type and
 * start page. The View receives each list and also provides scrolltoTop. The Presenter starts a
 * request with the same two values.
 */
package com.jp.mt.ui.news.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.VideoData;

import rx.Observable;

import java.util.List;

/**
 * 视频列表接口
 */
public interface VideosListContract {
    interface Model extends BaseModel {
        Observable<List<VideoData>> getVideosListData(String type, int startPage);
    }

    interface View extends BaseView {
        void returnVideosListData(List<VideoData> list);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVideosListDataRequest(String type, int startPage);
    }
}
