/*
 * Sends favorite toggles and fetches a filtered, ordered page of product cards for the favorite
 * list, each through the shared HttpClient with text parameters, and reports back through mView.
 * Network failures and parse errors in either request reach the view as the same fixed error tip.
 * onStart also subscribes to list-to-top and favorite-reload events, which call scrolltoTop and
 * reload on the view.
 */
package com.jp.mt.ui.template.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ProductListResult;
import com.jp.mt.ui.template.contract.TemplateFavoriteListContract;

import rx.functions.Action1;

import java.util.List;

public class TemplateFavoriteListPresenter extends TemplateFavoriteListContract.Presenter {
    /**
     * Each number is sent as text through ""+, so 3 becomes "3". Position and type are echoed back
     * with the server's result code so the view can update the matching row. A null parse result
     * throws inside the try and becomes the error tip.
     */
    @Override
    public void SubmitFavorite(Context context, int UserId, int favoriteId, int favoriteType, final int type, final int position) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("type",""+type);
        p.put("favorite_type",""+favoriteType);
        p.put("favorite_id",""+favoriteId);
        p.put("user_id",""+UserId);
        httpClient.request(context, "SubmitFavorite", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    BaseResult result= JsonUtils.fromJson(data,BaseResult.class);
                    mView.returnSubmitFavoriteResult(""+result.getResultCode(),position,type);
                }catch (Exception e){
                    mView.showErrorTip("数据加载错误！");
                }

            }

            @Override
            public void onFailure(int code, String desc, Throwable thr) {
                mView.showErrorTip("数据加载错误！");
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
     * action names the endpoint. brandId is sent as menuIndex, type as orderby and keywords as
     * filter, where a null keywords becomes the text "null".
     */
    @Override
    public void getTemplateListDataRequest(Context context, int page, int userId,int brandId,int type,String keywords,String action) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("menuIndex",""+brandId);
        p.put("pageIndex",""+page);
        p.put("orderby",""+type);
        p.put("filter",""+keywords);
        p.put("userId",""+userId);
        httpClient.request(context, action, p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                // Loading stops before parsing, so it stops whether the parse succeeds or fails.
                mView.stopLoading();
                try{
                    ProductListResult result= JsonUtils.fromJson(data, ProductListResult.class);
                    // If the parse yields null, the view is shown an error tip.
                    if(result!=null){
                        List<ProductCard> cards=result.getList();
                        mView.returnTemplateListData(cards,result.getRowCount(),result.getImgUrlRoot());
                    }else{
                        mView.showErrorTip("数据加载错误！");
                    }

                }catch (Exception e){
                    mView.showErrorTip("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int code, String desc, Throwable thr) {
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
        // super.onStart runs first. The two subscriptions then forward LIST_TO_TOP and
        // FAVORITE_LIST_RELOAD events to the view and ignore the payload.
        super.onStart();
        mRxManage.on(AppConstants.LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.scrolltoTop();
            }
        });
        mRxManage.on(AppConstants.FAVORITE_LIST_RELOAD, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.reload();
            }
        });
    }
}
