/*
 * Loads one page of brands through the GetBandList request and turns the JSON reply into a list
 * plus total row count for the view. A null parse result, any exception while reading it, or an
 * HTTP failure all end in the same showErrorTip message. onStart also subscribes the view to
 * scroll-to-top events.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.brand.contract.BrandListContract;

import rx.functions.Action1;

import java.util.ArrayList;

public class BrandListPresenter extends BrandListContract.Presenter {

    @Override
    public void getDataRequest(Context context,int pageIndex, int pageSize, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_REQUEST_KEY");

        params.put("userId",userId+"");
        params.put("pageIndex",String.valueOf(pageIndex));
        client.request(context, "GetBandList", params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int i, String response, int retry) {
                // Loading is stopped before the data or error is delivered, so the tip is finished
                // first.
                mView.stopLoading();
                try {
                    // The TypeToken keeps the nested generic type, so Gson can build Brand objects
                    // inside CommonList inside BaseResult.
                    BaseResult<CommonList<Brand>> result = (BaseResult<CommonList<Brand>>) JsonUtils.fromJson(response, new TypeToken<BaseResult<CommonList<Brand>>>() {
                    }.getType());
                    if (result != null) {
                        // A result whose data is null throws here, and the catch below reports it
                        // as a load error.
                        int rowCount=result.getData().getRowCount();//总行数

                        ArrayList<Brand> list=result.getData().getList();
                        // An empty image root is passed, so the adapter's image URL root is set to
                        // the empty string.
                        mView.returnData(list,rowCount,"");
                    } else {
                        mView.showErrorTip("数据加载错误！");
                    }
                }catch (Exception ex){
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String reason, Throwable throwable) {
                // Unlike the success path, the error is shown first and loading is stopped
                // afterward.
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();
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
