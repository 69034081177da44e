package com.jp.mt.ui.news.presenter;

import com.jaydenxiao.common.a.d_2;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jp.mt.bean.NewsDetail;
import com.jp.mt.ui.news.contract.NewsDetailContract;
import com.mt.yuanmai.R;

/**
 * Fetches one news item by id and passes it to the view. A failure shows only a toast with an
 * error icon; the view gets nothing.
 */
public class NewsDetailPresenter extends NewsDetailContract.Presenter{

    @Override
    public void getOneNewsDataRequest(String id) {
        mRxManage.a((mModel.getOneNewsData(id).a(new d_2<NewsDetail>(mContext) {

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
