/*
 * Loads one page of videos for a given type and drives the view through loading, then either data
 * or an error tip. onStart subscribes to the SCROLL_TO_TOP event so the view scrolls back up
 * whenever that event is sent. The request subscription and the event listener both go through
 * mRxManage.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.VideoData;
import com.jp.mt.ui.news.contract.VideosListContract;
import com.mt.yuanmai.R;

import rx.functions.Action1;

import java.util.List;

public class VideoListPresenter extends VideosListContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        // Set up only once the presenter starts, after super.onStart has run.
        mRxManage.on(AppConstants.SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }

    @Override
    public void getVideosListDataRequest(String type, int page) {
        // The false second argument goes to RxSubscriber, and the loading indicator is handled in
        // the overridden onStart below.
        mRxManage.add((mModel.getVideosListData(type, page).subscribe(new RxSubscriber<List<VideoData>>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(List<VideoData> videoDatas) {
                // Data is handed over before the indicator stops, matching the other list
                // presenters.
                mView.returnVideosListData(videoDatas);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        })));
    }
}
