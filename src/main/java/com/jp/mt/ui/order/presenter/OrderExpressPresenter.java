package com.jp.mt.ui.order.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.order.contract.OrderExpressContract;

/**
 * Shipping an order: loads the couriers to choose from and sends the chosen courier with the
 * tracking number. Both replies go to the view as raw strings; a transport error goes there as
 * "-1", which the view's parsing treats as a failed reply.
 */
public class OrderExpressPresenter extends OrderExpressContract.Presenter {

    @Override
    public void GetDeliveryList(Context context) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        httpClient.request(context, "GetDeliveryList", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, String result, int i) {
                        mView.returnDeliveryList(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        mView.returnDeliveryList("-1");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The screen passes the signed-in user's id as the last argument.
     */
    @Override
    public void UpdateOrderDelivery(Context context, String orderNo, int expressId, String expressName, String expressNo, int userId) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("orderNo", orderNo);
        params.put("expressId", expressId + "");
        params.put("expressName", expressName);
        params.put("expressNo", expressNo);
        params.put("userId", userId + "");
        httpClient.request(context, "UpdateOrderDelivery", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, String result, int i) {
                        mView.returnUpdateOrderDeliveryResult(result);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        mView.returnUpdateOrderDeliveryResult("-1");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
