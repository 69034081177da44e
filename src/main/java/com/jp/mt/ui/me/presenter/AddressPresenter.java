/*
 * Sends the address screen's requests to the server and routes each reply to the View. Each
 * request method follows one pattern: it builds RequestParams with the key plus the user and
 * address fields, posts them by endpoint name through the shared HttpClient, and in the callback
 * stops loading, parses the reply into a BaseResult where needed and calls the matching return
 * method. Failures show an error tip and stop loading. onStart also subscribes to the
 * RELOAD_ADDRESS event, so posting that event makes the view reload.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.AddressContract;

import rx.functions.Action1;

public class AddressPresenter extends AddressContract.Presenter {

  /**
   * Posts the id under user_id, where the other address calls use userId. On success the loading
   * indicator is not stopped; only onFailure stops it.
   */
  @Override
  public void getUserInfoRequest(final Context mContext, final int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("user_id", userId+"");
    httpClient.post(mContext, "GetUserInfo", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        UserInfo data = null;
        try {
          // The reply is a BaseResult wrapper, as InfoEditPresenter reads it for the same endpoint.
          data = ((BaseResult<UserInfo>) JsonUtils.fromJson(responseString, new TypeToken<BaseResult<UserInfo>>() {}.getType())).getData();
          mView.returnUserInfo(data);
        } catch (Exception e) {
          // A reply that fails to parse is only printed, so the view gets neither data nor an
          // error tip.
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
        // Shown on a failed request; stopLoading follows so the indicator does not stay up.
        mView.showErrorTip("数据加载错误！");
        mView.stopLoading();
      }

      // onStart and onFinish are empty, so no indicator is started here when the request begins.
      @Override
      public void onStart() {

      }

      @Override
      public void onFinish() {

      }
    });

  }

  /**
   * Registers for RELOAD_ADDRESS through the inherited mRxManage; every event makes the view
   * reload its list.
   */
  @Override
  public void onStart() {
    super.onStart();
    //收到地址刷新事件时重新加载
    mRxManage.on(AppConstants.RELOAD_ADDRESS, new Action1<Object>() {
      @Override
      public void call(Object o) {
        mView.reload();
      }
    });
  }

  /**
   * Posts addressId and userId to DelAddress and hands the parsed reply to returnDeleteAddress.
   */
  @Override
  public void deleteAddress(Context mContext, String addressId, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("addressId", addressId+"");
    params.put("userId", userId+"");
    httpClient.post(mContext, "DelAddress", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        // Loading stops before parsing, so the indicator clears even when the reply cannot be
        // read.
        mView.stopLoading();
        BaseResult result = null;
        // If fromJson throws, the empty catch drops the error and the view is never told the
        // outcome.
        try {
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
          mView.returnDeleteAddress(result);
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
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
   * Posts to AddUserAddress with userAddressInfo as one text field, as the caller built it;
   * concatenating an empty string turns a null value into the text null.
   */
  @Override
  public void addAddress(Context mContext, String userAddressInfo, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userAddressInfo", userAddressInfo+"");
    params.put("userId", userId+"");
    httpClient.post(mContext, "AddUserAddress", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        mView.stopLoading();
        BaseResult result = null;
        try {
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
          mView.returnAddAddress(result);
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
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
   * Posts the search to GetUserAddressSearchList. Example: userId 7, pageIndex 2 and keyword null
   * are sent as "7", "2" and "null", because each value is concatenated with an empty string.
   */
  @Override
  public void getAddressList(Context mContext, int userId, int pageIndex, String keyword) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    params.put("pageIndex", pageIndex+"");
    params.put("keyword", keyword+"");
    httpClient.post(mContext, "GetUserAddressSearchList", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        mView.stopLoading();
        try {
          // The reply is passed on unparsed, so the try only guards exceptions thrown by the
          // view's own handler.
          mView.returnAddressList(responseString);
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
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
   * Same flow as addAddress, but posts to UpdateUserAddress and reports through
   * returnUpdateAddress.
   */
  @Override
  public void updateAddress(Context mContext, String userAddressInfo, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userAddressInfo", userAddressInfo+"");
    params.put("userId", userId+"");
    httpClient.post(mContext, "UpdateUserAddress", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        mView.stopLoading();
        BaseResult result = null;
        try {
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
          mView.returnUpdateAddress(result);
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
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
   * Posts addressId and userId to SetDefaultAddress and hands the parsed BaseResult to
   * returnSetDefaultAddress; when parsing throws, the view gets no call.
   */
  @Override
  public void setDefaultAddress(Context mContext, String addressId, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("addressId", addressId+"");
    params.put("userId", userId+"");
    httpClient.post(mContext, "SetDefaultAddress", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        mView.stopLoading();
        BaseResult result = null;
        try {
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
          mView.returnSetDefaultAddress(result);
        } catch (Exception e) {
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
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
