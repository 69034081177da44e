/*
 * Loads brand orders page by page for the order-list view, reloads it on a RELOAD event, and sends
 * order status or info updates. Both requests go through the shared HttpClient with a
 * ResponseCallback. Its onSuccess parses the JSON with JsonUtils and its onFailure reports an
 * error, and both paths call stopLoading on mView. Update results reach the view as a string
 * result code, with "-1" standing for any failure.
 */
package com.jp.mt.ui.order.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import rx.functions.Action1;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyOrderListPresenter extends OrderListContract.Presenter {

    @Override
    public void getDataRequest(Context context, final int pager, int page, String bid, String fenxiao_user_id, String type) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();


        params.put("key", "YOUR_API_KEY");
        params.put("userId", page + "");
        params.put("pageIndex", pager + "");
        params.put("status", bid);
        httpClient.request(context, "GetBrandOrderList", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, String result, int i) {
                        mView.stopLoading();

                        try {
                            Type type = new TypeToken<BaseResult<CommonList<MyOrder>>>() {
                            }.getType();

                            BaseResult<CommonList<MyOrder>> orderList = (BaseResult<CommonList<MyOrder>>) JsonUtils.fromJson(result, type);
                            // A null parse result shows the error tip.
                            if (orderList != null) {
                                int totalpages = orderList.getData().getRowCount();
                                ArrayList<MyOrder> mBeans = orderList.getData().getList();
                                mView.returnData(mBeans, totalpages, "");
                            } else {
                                mView.showErrorTip("数据加载错误！");
                            }
                        } catch (Exception ex) {
                            mView.showErrorTip("数据加载错误！");

                        }
                    }

                    @Override
                    public void onFailure(int arg0, String arg1, Throwable arg2) {
                        mView.showErrorTip("数据加载错误！");
                        mView.stopLoading();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscribes after the base onStart, so a RELOAD event posted on mRxManage passes its
        // payload straight to mView.reload.
        mRxManage.on(AppConstants.RELOAD, new Action1<Object>() {
            @Override
            public void call(Object o) {

                mView.reload(o);

            }
        });

    }

    @Override
    public void UpdateOrderStatusOrInfo(Context context, int userId, String orderNo, final String editType) {


        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();

        params.put("key", "YOUR_API_KEY");
        params.put("orderNo", orderNo);
        params.put("editType", editType);
        params.put("userId", userId + "");
        httpClient.request(context, "UpdateOrderStatusOrInfo", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, String result, int i) {

                        try {

                            BaseResult baseResult = JsonUtils.fromJson(result, BaseResult.class);

                            if (baseResult != null) {
                                mView.returnUpdateOrderStatusOrInfo(baseResult.getResultCode() + "");
                            } else {
                                mView.returnUpdateOrderStatusOrInfo("-1");
                            }
                        } catch (Exception ex) {
                            mView.returnUpdateOrderStatusOrInfo("-1");
                        }


                        // Runs after the result is reported on every success path, since the try
                        // catches any exception first.
                        mView.stopLoading();
                    }

                    @Override
                    public void onFailure(int arg0, String arg1, Throwable arg2) {

                        // On failure, loading stops before the "-1" result is reported, the
                        // reverse of the order on the success path.
                        mView.stopLoading();
                        mView.returnUpdateOrderStatusOrInfo("-1");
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
