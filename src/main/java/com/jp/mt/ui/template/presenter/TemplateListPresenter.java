/*
 * Requests one page of index goods for a given type and user and passes the raw JSON response text
 * to the view. Loading is stopped in onSuccess, in onFailure and again in onFinish. Errors thrown
 * while building the request only stop loading. onStart forwards list-to-top and
 * template-list-reload events to the view.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.contract.TemplateListContract;

import rx.functions.Action1;

public class TemplateListPresenter extends TemplateListContract.Presenter {


    @Override
    public void getTemplateListDataRequest(Context context, int page, int userId, int type) {
        // Any exception thrown while building or sending the request only stops loading; no error
        // tip is shown.
        try {
            HttpClient httpClient = HttpClient.getInstance(context);
            RequestParams p = new RequestParams();
            p.put("key", "YOUR_API_KEY");
            // type, page and userId are sent as text; page goes under pageIndex.
            p.put("type", "" + type);
            p.put("pageIndex", "" + page);
            p.put("userId", "" + userId);
            httpClient.request(context, "GetIndexGoods", p, new ResponseCallback(0) {
                @Override
                public void onSuccess(int code, String data, int seq) {
                    try {
                        mView.stopLoading();
                        // The view receives the unparsed response text, and any exception it
                        // throws is swallowed by the surrounding catch.
                        mView.returnTemplateListData(data);
                        BaseResult<ProductListResult> result = JsonUtils.fromJson(data, new TypeToken<BaseResult<ProductListResult>>() {
                        }.getType());

                    } catch (Exception e) {

                    }
                }


                @Override
                public void onFailure(int code, String desc, Throwable thr) {
                    // On failure, loading stops before the fixed error tip is shown.
                    mView.stopLoading();
                    mView.showErrorTip("数据加载错误！");

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    mView.stopLoading();
                }
            });
        } catch (Exception e) {
            mView.stopLoading();
        }

    }

    @Override
    public void onStart() {
        // super.onStart runs first. The subscriptions then map LIST_TO_TOP to scrolltoTop and
        // TEMPLATE_LIST_RELOAD to reload, ignoring the payload.
        super.onStart();
        mRxManage.on(AppConstants.LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.scrolltoTop();
            }
        });
        mRxManage.on(AppConstants.TEMPLATE_LIST_RELOAD, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.reload();
            }
        });
    }
}
