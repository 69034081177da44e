/*
 * Loads a page of seller orders for the order-list view and wires a scroll-to-top event to it.
 * getDataRequest posts GetSellerOrderList through the shared HttpClient. Its callback parses the
 * JSON into a BaseResult of CommonList of MyOrder and either hands the list and row count to mView
 * or shows an error tip. onStart adds a SCROLL_TO_TOP subscription on mRxManage after the base
 * setup.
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

public class MyMtOrderListPresenter  extends OrderListContract.Presenter{
    @Override
    public void getDataRequest(Context context, final int pager, int page, String bid, String fenxiao_user_id, String type) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();

        params.put("key", "YOUR_API_KEY");
        params.put("userId", page + "");
        params.put("pageIndex", pager + "");
        params.put("status", bid);
        httpClient.request(context, "GetSellerOrderList", params,
                new ResponseCallback(0) {
                    @Override
                    public void onSuccess(int code, String result, int i) {
                        // The loading state ends before parsing starts, so it ends whether the
                        // data then parses or not.
                        mView.stopLoading();

                        try {
                            Type type = new TypeToken<BaseResult<CommonList<MyOrder>>>() {
                            }.getType();
                            BaseResult<CommonList<MyOrder>> orderList = (BaseResult<CommonList<MyOrder>>) JsonUtils.fromJson(result, type);
                            if (orderList != null) {
                                // The row count from the response, not a computed page count, is
                                // passed to returnData; a null data section throws here and lands
                                // in the catch below.
                                int totalpages = orderList.getData().getRowCount();
                                ArrayList<MyOrder> mBeans = orderList.getData().getList();
                                mView.returnData(mBeans, totalpages, "");
                            } else {
                                mView.showErrorTip("数据加载错误！");
                            }
                        } catch (Exception ex) {
                            mView.showErrorTip("数据加载错误！");

                        }


                        System.out.println("==========ok");


                    }

                    @Override
                    public void onFailure(int arg0, String arg1, Throwable arg2) {
                        mView.showErrorTip("数据加载错误！");
                        mView.stopLoading();

                        System.out.println("==========error");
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
    public void UpdateOrderStatusOrInfo(Context context, int userId, String orderNo, String editType) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered after super.onStart(), so each post of SCROLL_TO_TOP on mRxManage calls
        // scrolltoTop on the view.
        mRxManage.on(AppConstants.SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }
}
