/*
 * Requests one page of the show list and passes the server's reply string to the view unchanged; a
 * failed request shows an error tip instead.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.main.contract.ShowContract;

public class ShowPresenter extends ShowContract.Presenter {

    @Override
    public void GetShowList(Context context, int page, int userId, int dataType) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams p = new RequestParams();
        p.put("key", "YOUR_API_KEY");
        // Each number is sent as its decimal text.
        p.put("pageIndex", "" + page);
        p.put("userId", "" + userId);
        p.put("dataType", "" + dataType);
        httpClient.request(context, "GetShowList", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                // Both outcomes stop the loading indicator first, so it never stays spinning.
                mView.stopLoading();
                mView.returnShowListData(data);
            }

            @Override
            public void onFailure(int code, String desc, Throwable thr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }

            // The loading state is not handled here; only the success and failure callbacks end
            // it.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
