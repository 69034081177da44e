/*
 * Drives the wallet screen: it fetches the user and pages of money log entries through HttpClient
 * and passes them to WalletContract.View. onStart subscribes to RELOAD_USER_INFO, so each such
 * event makes the view reload the user.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.me.bean.MoneyLogResult;
import com.jp.mt.ui.me.contract.WalletContract;

import rx.functions.Action1;

import java.util.List;

public class WalletPresenter extends WalletContract.Presenter {

  /**
   * Posts user_id to getUserInfo and parses the reply straight into UserInfo, with no BaseResult
   * wrapper; a parse error shows the same tip as a failed request.
   */
  @Override
  public void getUserInfoRequest(final Context mContext, final int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("user_id", userId+"");
    httpClient.post(mContext, "getUserInfo", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        UserInfo data = null;
        try {
          data = (UserInfo) JsonUtils.fromJson(responseString, UserInfo.class);
          mView.returnUserInfo(data);
        } catch (Exception e) {
          e.printStackTrace();
          mView.showErrorTip("数据加载错误！");
          mView.stopLoading();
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
   * Posts userId, page and pageSize to GetMoneyLogsList and hands the view one page of entries
   * together with the total row count.
   */
  @Override
  public void getDataRequest(final Context mContext, int page, int page_size, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    params.put("page", page+"");
    params.put("pageSize", page_size+"");
    httpClient.post(mContext, "GetMoneyLogsList", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        // Loading stops before parsing, so the error tip shown for a bad reply needs no second
        // stopLoading.
        mView.stopLoading();
        MoneyLogResult result = null;
        try {
          result = (MoneyLogResult) JsonUtils.fromJson(responseString, MoneyLogResult.class);
          // A null result makes no view call at all, so neither data nor an error tip appears.
          if(null!=result){
            int rowCount = 0;
            // The row count arrives as a string: "25" gives 25, a missing value keeps 0, and a
            // non-numeric value throws NumberFormatException, which the catch turns into an error
            // tip.
            if(null!=result.getRowCount()){
              rowCount = Integer.parseInt(result.getRowCount());
            }
            List<MoneyLog> list = result.getList();
            mView.returnData(list, rowCount);
          }
        } catch (Exception e) {
          e.printStackTrace();
          mView.showErrorTip("数据加载错误！");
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
   * Registers the RELOAD_USER_INFO handler through the inherited mRxManage after the base onStart
   * has run.
   */
  @Override
  public void onStart() {
    super.onStart();
    //收到用户信息刷新事件时重新加载
    mRxManage.on(AppConstants.RELOAD_USER_INFO, new Action1<Object>() {
      @Override
      public void call(Object o) {
        mView.reloadUserInfo();
      }
    });
  }
}
