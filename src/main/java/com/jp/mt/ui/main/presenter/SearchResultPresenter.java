/*
 * Runs the search-result screen's network calls: a paged keyword product search and a favorite
 * toggle. Each is posted through the HTTP client from HttpClient.getInstance, with the key field
 * and numbers converted to strings. Search replies go to the view as raw JSON, and favorite
 * replies go back as the result code with the row position and state. Start-up subscribes to
 * scroll-to-top and reload events.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.contract.SearchResultContract;

import rx.functions.Action1;

public class SearchResultPresenter extends SearchResultContract.Presenter {

    @Override
    public void SubmitFavorite(final Context context, int user,int id, int type, int state, final int position) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The request's type field carries state, while favorite_type carries type. For user 7, id
        // 12, type 1 and state 0, the params are type=0, favorite_type=1, favorite_id=12 and
        // user_id=7.
        params.put("type", ""+state);
        params.put("favorite_type", ""+type);
        params.put("favorite_id", ""+id);
        params.put("user_id",""+user);
        client.request(context, "SubmitFavorite", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try{
                    // Any exception while parsing or reporting is caught, and then the view is
                    // shown an error tip.
                    BaseResult result = JsonUtils.fromJson(content, BaseResult.class);
                    // The result code is turned into a string and sent back with position and
                    // state, so the view can update that one item.
                    mView.returnSubmitFavoriteResult(""+result.getResultCode(),position,state);
                }catch (Exception e){
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
            }
        });
    }

    @Override
    public void getTemplateListDataRequest(final Context context, int page, int userId, String searchKey) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("pageIndex", ""+page);
        params.put("userId", ""+userId);
        params.put("keyword",searchKey);
        client.request(context, "SearchProduct", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                // Loading stops before the content is handed over, so an exception from the view,
                // which is swallowed, still leaves loading stopped.
                mView.stopLoading();
                try{
                    mView.returnTemplateListData(content);
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.showErrorTip("数据加载错误！");
                mView.stopLoading();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // SCROLL_TO_TOP and RELOAD events each map to one view call and are registered after the
        // base start-up.
        mRxManage.on(AppConstants.SCROLL_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
        mRxManage.on(AppConstants.RELOAD, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.reload();
            }
        });
    }
}
