/*
 * Requests one page of a brand's goods through GetBrandGoods and hands the raw response text to
 * the view without parsing it. Loading is shown before the request and stopped after the result.
 * On failure the view gets an error tip and then an empty string, so returnData must treat an
 * empty string as no data. onStart also forwards scroll-to-top events.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.brand.contract.BrandContract;

import rx.functions.Action1;

public class BrandPresenter extends BrandContract.Presenter {

    @Override
    public void getDataRequest(Context context,int userId,int pageIndex, String brandId) {
        //加载中
        mView.showLoading("加载中...");
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("userId",userId+"");
        params.put("pageIndex",pageIndex+"");
        // String concatenation turns a null brandId into the text "null" rather than omitting the
        // parameter.
        params.put("brandId",brandId+"");
        client.request(context, "GetBrandGoods", params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int i, String response, int retry) {
                // Unlike BrandListPresenter, this presenter delivers the data before stopping
                // loading.
                mView.returnData(response);
                mView.stopLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String reason, Throwable throwable) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
                // The empty string follows the error tip, so the view's returnData runs on every
                // outcome.
                mView.returnData("");
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        //监听回到顶部事件
        mRxManage.on(AppConstants.SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object result) {
                mView.scrolltoTop();
            }
        });
    }
}
