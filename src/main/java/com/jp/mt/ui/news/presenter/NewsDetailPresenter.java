/*
 * Requests one news item by id from the model and hands it to the view. A failure shows only a
 * toast with an error icon, and the subscription is registered with mRxManage.
 */
package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jp.mt.bean.NewsDetail;
import com.jp.mt.ui.news.contract.NewsDetailContract;
import com.mt.yuanmai.R;

public class NewsDetailPresenter extends NewsDetailContract.Presenter{

    @Override
    public void getOneNewsDataRequest(String id) {
        // This subscriber gets only the context, unlike the list presenters. They pass false as
        // well and drive the loading view themselves.
        mRxManage.add((mModel.getOneNewsData(id).subscribe(new RxSubscriber<NewsDetail>(mContext) {

            @Override
            protected void _onNext(NewsDetail newsDetail) {
                mView.returnOneNewsData(newsDetail);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showToastWithImg(message, R.drawable.ic_wrong);
            }
        })));
    }
}
