/*
 * Loads a user's shared template list from the server and passes it to the view, and relays
 * app-wide scroll-to-top and reload events to the same view. getTemplateListDataRequest sends one
 * request through the shared HttpClient. Its callback parses the reply into a ProductListResult
 * and hands the card list, row count and image root to the view, or shows an error tip. Both
 * outcomes end with stopLoading. onStart registers the two event handlers on mRxManage after the
 * base class has started.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.contract.TemplateShareListContract;

import rx.functions.Action1;

import java.util.List;

public class TemplateShareListPresenter extends TemplateShareListContract.Presenter {

    @Override
    public void getTemplateListDataRequest(Context mContext, int prole_id, int rolemt_user_id, int staff_id) {

        HttpClient client = HttpClient.getInstance(mContext);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The three ints go out as text in argument order: prole_id as pageSize, rolemt_user_id as
        // pageIndex and staff_id as userId.
        params.put("pageSize", prole_id + "");
        params.put("pageIndex", rolemt_user_id + "");
        params.put("userId", staff_id + "");
        client.request(mContext, "GetUserShareTemplateList_V2", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int count) {
                //返回数据处理
                try {

                    // A null model, or any exception while parsing or handing data to the view, is
                    // reported to the view as an error tip.
                    ProductListResult model = JsonUtils.fromJson(content, ProductListResult.class);
                    if (model != null) {
                        List<ProductCard> list = model.getList();
                        mView.returnTemplateListData(list, model.getRowCount(), model.getImgUrlRoot());
                    } else {
                        mView.showErrorTip("数据加载错误！");
                    }
                } catch (Exception ex) {
                    mView.showErrorTip("数据加载错误！");
                }
                // Runs after both the success branch and the error branch, so the loading
                // indicator stops whatever the parse outcome.
                mView.stopLoading();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A transport failure gets the same tip as a bad reply; statusCode and error are
                // not shown to the user.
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

        mRxManage.on(AppConstants.EVENT_SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });

        mRxManage.on(AppConstants.EVENT_RELOAD, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.reload();
            }
        });

    }
}
