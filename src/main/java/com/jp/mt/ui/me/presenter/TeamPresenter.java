/*
 * Fetches one page of team data from GetTeamInfo with the user id, page index and page size, all
 * sent as text. A successful reply goes to the view unparsed, through returnData.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.me.contract.TeamContract;

/**
 * My-team presenter: one page of the team (referrer, member count, days since joining, members),
 * handed to the view unparsed.
 */
public class TeamPresenter extends TeamContract.Presenter {

  /**
   * TeamActivity passes (page, page size, user id).
   */
  @Override
  public void getDataRequest(final Context mContext, int page, int pageSize, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    // Sends the same key parameter as the other presenters here.
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    params.put("pageIndex", page+"");
    params.put("pageSize", pageSize+"");
    httpClient.post(mContext, "GetTeamInfo", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        // Loading stops before the view parses the body. An exception from returnData is only
        // printed, so no error tip appears.
        mView.stopLoading();
        try {
          mView.returnData(responseString);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
        // On a failed request the view gets a fixed error text, and loading is stopped.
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
