/*
 * Runs the template screen's server calls: fetching a template by id, fetching product info,
 * fetching templates for a goods id, logging a share and submitting a single order. Each call
 * builds text parameters, sends them through the shared HttpClient, answers through a matching
 * mView method and then stops loading. Parse failures on the template and product fetches hand
 * null to the view, while order submission reports a fixed failure code instead. onStart
 * subscribes the view to list-to-top and address-selection events.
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
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.TempletResult;
import com.jp.mt.ui.template.contract.TemplateContract;

import rx.functions.Action1;

public class TemplatePresenter extends TemplateContract.Presenter {

    /**
     * tid is sent as templetId and sid as userId.
     */
    @Override
    public void getTemplateRequest(Context context, int tid, int sid) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("templetId",""+tid);
        p.put("userId",""+sid);
        httpClient.request(context, "GetTemplateInfo", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    // Any exception, including one from a null result, sends null to
                    // returnTemplateData, so the view must accept null.
                    BaseResult<ProductCard> result = JsonUtils.fromJson(data, new TypeToken<BaseResult<ProductCard>>() {
                    }.getType());
                    mView.returnTemplateData((ProductCard) result.getData());
                }catch (Exception e){
                    mView.returnTemplateData(null);
                    e.printStackTrace();
                }
                // Runs after either branch of the try, so loading stops on success and on parse
                // failure.
                mView.stopLoading();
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

    /**
     * action names the endpoint; goodsId is sent as goods_id.
     */
    @Override
    public void getProductInfoRequest(Context context, int goodsId, int userId,String action) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("goods_id",""+goodsId);
        p.put("userId",""+userId);
        httpClient.request(context, action, p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    // The product response is parsed as TempletResult directly, not wrapped in
                    // BaseResult as in the template request.
                    TempletResult result= JsonUtils.fromJson(data, TempletResult.class);
                    mView.returnTemplateData(result.getData());
                }catch (Exception e){
                    mView.returnTemplateData(null);
                    e.printStackTrace();
                }
                mView.stopLoading();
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
    public void submitShareLogs(Context context, int userId, String shareTitle, int goodsId, int templateId, int brandId, int shareType, int shareMode) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("userId",""+userId);
        p.put("shareTitle",""+shareTitle);
        p.put("goodsId",""+goodsId);
        p.put("templateId",""+templateId);
        p.put("brandId",""+brandId);
        p.put("shareType",""+shareType);
        p.put("shareMode",""+shareMode);
        httpClient.request(context, "SubmitShareLogs", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    BaseResult result= JsonUtils.fromJson(data,BaseResult.class);
                    // Parse failures are swallowed: the view gets no result, but loading still
                    // stops.
                    mView.returnSubmitShareLogsResult(""+result.getResultCode());
                }catch (Exception e){

                }
                mView.stopLoading();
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
    public void SubmitOrderSingle(Context context, int salesId, int userId, String userName, String userPhone, String province, String city, String county, String address, String goodsName, String goodsId, float amount, float singlePrice, int quantity, String message) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        p.put("salesId",""+salesId);
        p.put("user_id",""+userId);
        p.put("user_name",""+userName);
        p.put("mobile",""+userPhone);
        p.put("province",""+province);
        p.put("city",""+city);
        p.put("county",""+county);
        p.put("address",""+address);
        p.put("goods_name",""+goodsName);
        p.put("goods_id",""+goodsId);
        // Floats use Java's text form, so 10f is sent as "10.0" and 12.5f as "12.5".
        p.put("amount",""+amount);
        p.put("single_price",""+singlePrice);
        p.put("quantity",""+quantity);
        p.put("message",""+message);

        httpClient.request(context, "SubmitOrderSingleV2", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    BaseResult result= JsonUtils.fromJson(data,BaseResult.class);
                    mView.returnSubmitOrderSingleResult(""+result.getResultCode(),result.getResultDesc());
                }catch (Exception e){
                    // On a parse failure or a network failure, the view gets code "-1" with a
                    // fixed failure message, so it gets a result callback on every path.
                    mView.returnSubmitOrderSingleResult("-1","提交订单失败！");
                }
                mView.stopLoading();
            }

            @Override
            public void onFailure(int code, String desc, Throwable thr) {
                mView.stopLoading();
                mView.returnSubmitOrderSingleResult("-1","提交订单失败！");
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
        // super.onStart runs first. The SELECT_ADDRESS subscription hands the event payload to
        // reloadUserInfo unchanged.
        super.onStart();
        mRxManage.on(AppConstants.LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.scrolltoTop();
            }
        });
        mRxManage.on(AppConstants.TEMPLATE_RELOAD, new Action1<Object>() {
            @Override
            public void call(Object obj) {
            }
        });
        mRxManage.on(AppConstants.SELECT_ADDRESS, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                mView.reloadUserInfo(obj);
            }
        });
    }

    @Override
    public void GetTemplateByGoodsId(Context context, int id, int sid) {
        HttpClient httpClient=HttpClient.getInstance(context);
        RequestParams p=new RequestParams();
        p.put("key","YOUR_API_KEY");
        // id is sent as goods_id and sid as userId.
        p.put("goods_id",""+id);
        p.put("userId",""+sid);
        httpClient.request(context, "GetTemplateByGoodsId", p, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String data, int seq) {
                try{
                    // The raw response text goes to the view unparsed. Exceptions from the view
                    // are swallowed, and loading still stops.
                    mView.returnTemplateList(data);
                }catch (Exception e){

                }
                mView.stopLoading();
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
}
