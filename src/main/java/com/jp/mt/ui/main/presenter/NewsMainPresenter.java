/*
 * Requests GetMessageCount with the key and the user id and hands the raw reply string to the view
 * through returnMessageCount.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.main.contract.NewsMainContract;

/**
 * Unread-message and cart counts for the home badges.
 */
public class NewsMainPresenter extends NewsMainContract.Presenter {

    /**
     * The raw reply goes to the view, which parses it as BaseResult&lt;MessageCount&gt;.
     */
    @Override
    public void getMessageCount(Context context, final int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // onStart and onFinish do nothing, so the view is called only on success.
        client.request(context, "GetMessageCount", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                mView.returnMessageCount(content);
            }

            // A failure is ignored, so the view gets no call and no error tip.
            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
            }
        });
    }
}
