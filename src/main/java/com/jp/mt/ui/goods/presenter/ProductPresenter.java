/*
 * Requests one goods item's details through the "GetProductInfo" call and passes the raw response
 * text to the view. The callback shows loading on start, shows an error tip on failure and stops
 * loading on finish.
 */
package com.jp.mt.ui.goods.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.goods.contract.ProductContract;

public class ProductPresenter extends ProductContract.Presenter {

    /**
     * 获取商品详情
     */
    @Override
    public void getProductInfo(Context context, int userId, int goodsId) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The ints go as strings: prefixing "" turns 42 into "42".
        params.put("userId", "" + userId);
        params.put("goods_id", "" + goodsId);
        HttpClient.getInstance(context).request(context, "GetProductInfo", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            public void onSuccess(int statusCode, String responseString, int action) {
                // Nothing is parsed here. The view gets the response text unchanged and decides
                // for itself whether it is usable.
                mView.returnProductInfo(responseString);
            }

            @Override
            public void onFailure(int statusCode, String msg, Throwable error) {
                mView.showErrorTip("网络异常，请稍后重试");
            }

            @Override
            public void onFinish() {
                mView.stopLoading();
            }
        });
    }
}
