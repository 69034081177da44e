/*
 * Loads one page of news summaries for a type and id. The view's loading indicator is shown when
 * the subscription starts, and the list is delivered with the indicator stopped on success, or an
 * error tip on failure. onStart also listens for the SCROLL_TO_TOP event so the view scrolls back
 * to the top whenever it fires. Both the request and the listener are held through mRxManage.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.NewsSummary;
import com.jp.mt.ui.news.contract.NewsListContract;
import com.mt.yuanmai.R;

import rx.functions.Action1;

import java.util.List;

public class NewsListPresenter extends NewsListContract.Presenter {
   @Override
    public void getNewsListDataRequest(String type, String id, int page) {
        mRxManage.add(mModel.getNewsListData(type,id,page).subscribe(new RxSubscriber<List<NewsSummary>>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // Runs after super.onStart, so the base subscriber's start handling happens before
                // the view is told to show loading.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(List<NewsSummary> newsList) {
                mView.returnNewsListData(newsList);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart after super.onStart, so the listener exists only once the
        // presenter has started.
        mRxManage.on(AppConstants.SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }
}
