/*
 * Sends two requests through the shared HttpClient and reports to the view held in mView.
 * GetIndexTop forwards the raw reply, while getTemplateListDataRequest parses a product page and
 * hands the view its list, row count and image root. Both requests send the key and the user id,
 * and the list request also sends the page index. A failure shows an error tip; on the list path
 * it also stops the view's loading state and sends a null list.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.template.bean.ProductListResult;

/**
 * Brand home: the top block (markets, ranking, featured rows, recommendations, banners) and the
 * paged product list below it.
 */
public class GoodsPresenter extends GoodsContract.Presenter {

    /**
     * The raw reply goes to the view, which parses it as BaseResult&lt;IndexTopData&gt;.
     */
    @Override
    public void GetIndexTop(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // onStart and onFinish are overridden to do nothing, so this path does not touch the
        // view's loading state.
        client.request(context, "GetIndexTop", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                mView.returnIndexTopData(content);
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                // A failure only shows the tip; returnIndexTopData is not called.
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    /**
     * GoodsFragment passes the page and the user id first; the last three arguments are not sent.
     * A failed or refused request hands the view a null list, which releases its loading flag.
     */
    @Override
    public void getTemplateListDataRequest(Context context, int page, int userId, int currentPage, int pageSize, String send_time) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", "" + page);
        params.put("userId", "" + userId);
        client.request(context, "GetTemplateListData", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                // stopLoading runs first, so it happens even when parsing fails below.
                mView.stopLoading();
                BaseResult<ProductListResult> result = null;
                // A parse exception is swallowed and leaves result null, which leads to the
                // null-list branch.
                try {
                    result = JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductListResult>>() {
                    }.getType());
                } catch (Exception e) {
                }
                // The data must be present and the result code at least 1; a code of 0 or a
                // missing data block both lead to returnTemplateListData(null, 0, "").
                if (result != null && result.getResultCode() >= 1 && result.getData() != null) {
                    ProductListResult data = result.getData();
                    // The list, row count and image root are passed on as read, with no null check
                    // on the list.
                    mView.returnTemplateListData(data.getList(), data.getRowCount(), data.getImgUrlRoot());
                } else {
                    mView.returnTemplateListData(null, 0, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
                // After the tip, the view gets the same empty call as for a refused reply, so both
                // cases end in one state.
                mView.returnTemplateListData(null, 0, "");
            }
        });
    }
}
