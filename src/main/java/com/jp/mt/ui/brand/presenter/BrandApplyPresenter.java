/*
 * Sends three requests through the shared HttpClient, each carrying the key and userId, and hands
 * each reply to the view exactly once. GetBrandInfo parses its reply itself and passes on only the
 * data object as JSON text. Both applications build their params and go through submit, which
 * reads resultCode and resultDesc, and returnResult then picks the view method by the supplier
 * flag. Parse errors are swallowed in every callback, so a bad reply reaches the view as the same
 * "-1" a failed request gives.
 */
package com.jp.mt.ui.brand.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.brand.contract.BrandApplyContract;

/**
 * Brand info for the franchiser form, and the franchiser and supplier applications. The submit
 * results reach the view as (resultCode text, resultDesc); "-1" when the request failed.
 */
public class BrandApplyPresenter extends BrandApplyContract.Presenter {

    @Override
    public void GetBrandInfo(Context context, int userId, String brandId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("userId", userId + "");
        // brandId + "" turns a null brandId into the text "null" instead of leaving the value out.
        params.put("brandId", brandId + "");
        client.request(context, "GetBrandInfo", params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int i, String response, int retry) {
                // The view gets the data object as JSON text, or "-1" when there is none.
                String data = "-1";
                try {
                    // The data is kept as a raw JsonElement, so its toString gives the object's
                    // JSON text and the view parses it as it needs.
                    BaseResult<JsonElement> result = (BaseResult<JsonElement>) JsonUtils.fromJson(response, new TypeToken<BaseResult<JsonElement>>() {
                    }.getType());
                    // Any resultCode of 1 or more counts as success; a null result, a lower code
                    // or missing data leaves "-1", e.g. a reply with resultCode 0 gives "-1".
                    if (result != null && result.getResultCode() >= 1 && result.getData() != null) {
                        data = result.getData().toString();
                    }
                } catch (Exception ex) {
                }
                // Reached after a swallowed parse exception too, so the view always hears back
                // from a reply.
                mView.returnBrandInfo(data);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String reason, Throwable throwable) {
                // Same "-1" as an unreadable reply, so the view cannot tell the two apart.
                mView.returnBrandInfo("-1");
            }
        });
    }

    /**
     * BrandApplyActivity passes brandId, name, phone and the description, in that order.
     */
    @Override
    public void SubmitFranchiserApply(Context context, int userId, String brandId, String name, String phone, String content) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("userId", userId + "");
        params.put("brandId", brandId + "");
        params.put("name", name);
        params.put("phone", phone);
        params.put("content", content);
        // false sends the outcome to returnSubmitFranchiserApplyResult.
        submit(context, "SubmitFranchiserApply", params, false);
    }

    /**
     * SupplierApplyActivity passes name, brand, the description and phone, in that order.
     */
    @Override
    public void SubmitSupplierApply(Context context, int userId, String name, String brand, String content, String phone) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_REQUEST_KEY");
        params.put("userId", userId + "");
        params.put("name", name);
        params.put("phone", phone);
        params.put("brand", brand);
        params.put("content", content);
        // true sends the outcome to returnSubmitSupplierApplyResult.
        submit(context, "SubmitSupplierApply", params, true);
    }

    /**
     * supplier is final so the anonymous callback can read it when the reply arrives.
     */
    private void submit(Context context, String action, RequestParams params, final boolean supplier) {
        HttpClient client = HttpClient.getInstance(context);
        client.request(context, action, params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int i, String response, int retry) {
                // Defaults that stand when the reply cannot be parsed: code "-1" and the fixed
                // failure text.
                String code = "-1";
                String msg = "提交失败";
                try {
                    // Parsed as a raw BaseResult; only the code and description are read, the data
                    // is ignored.
                    BaseResult result = (BaseResult) JsonUtils.fromJson(response, BaseResult.class);
                    if (result != null) {
                        // The code goes on as text, e.g. 1 becomes "1"; resultDesc is passed as it
                        // is and may be null.
                        code = result.getResultCode() + "";
                        msg = result.getResultDesc();
                    }
                } catch (Exception ex) {
                }
                returnResult(supplier, code, msg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String reason, Throwable throwable) {
                // A failed request reports the same code and text as an unreadable reply.
                returnResult(supplier, "-1", "提交失败");
            }
        });
    }

    /**
     * The only place that chooses between the two view methods.
     */
    private void returnResult(boolean supplier, String code, String msg) {
        if (supplier) {
            mView.returnSubmitSupplierApplyResult(code, msg);
        } else {
            mView.returnSubmitFranchiserApplyResult(code, msg);
        }
    }
}
