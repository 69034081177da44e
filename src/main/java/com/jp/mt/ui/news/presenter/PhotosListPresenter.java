/*
 * Fetches one page of photo entries by page number and page size. The view's loading indicator is
 * shown when the subscription starts, the list goes to the view and the indicator stops on
 * success, and an error tip appears on failure.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.bean.PhotoGirl;
import com.jp.mt.ui.news.contract.PhotoListContract;
import com.mt.yuanmai.R;

import java.util.List;

public class PhotosListPresenter extends PhotoListContract.Presenter {

    @Override
    public void getPhotosListDataRequest(int page, int pageSize) {
        mRxManage.add(mModel.getPhotosListData(page,pageSize).subscribe(new RxSubscriber<List<PhotoGirl>>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(List<PhotoGirl> beans) {
                // The list is delivered before stopLoading, so the view already holds the new data
                // when the indicator is hidden.
                mView.returnPhotosListData(beans);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
