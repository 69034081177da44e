/*
 * Handles two user requests through HttpClient. getUserInfoRequest parses GetUserInfo into a typed
 * BaseResult and hands the UserInfo to the view. joinTeam posts JoinTeam and reports back through
 * returnJoinTeamResult: the server's code and description, or "-1" and a fixed message on failure.
 * Both send the user id as text along with the same key parameter.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.me.contract.UserContract;

/**
 * User presenter: the profile and joining the team of the member whose card was scanned.
 */
public class UserPresenter extends UserContract.Presenter {

  @Override
  public void getUserInfoRequest(final Context mContext, final int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    httpClient.post(mContext, "GetUserInfo", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        try {
          // The TypeToken carries the generic argument, so data is built as a UserInfo. A plain
          // BaseResult class literal, as used in joinTeam, could not express this.
          BaseResult<UserInfo> result = (BaseResult<UserInfo>) JsonUtils.fromJson(responseString, new TypeToken<BaseResult<UserInfo>>() {}.getType());
          // A reply that parses but has no data is treated like a failure: an error tip is shown
          // and loading stops.
          if (null != result && null != result.getData()) {
            mView.returnUserInfo(result.getData());
          } else {
            mView.showErrorTip("数据加载错误！");
            mView.stopLoading();
          }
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
   * teamCode and formTeamId name the team to join; the result code and description go to the
   * view as text, "-1" when the request fails.
   */
  @Override
  public void joinTeam(final Context mContext, int userId, int teamCode, int formTeamId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    // Both team values are ints converted to text before sending.
    params.put("teamCode", teamCode+"");
    params.put("formTeamId", formTeamId+"");
    httpClient.post(mContext, "JoinTeam", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        BaseResult result = null;
        try {
          // Parsed without a type argument, because only the code and description are read.
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (null != result) {
          mView.returnJoinTeamResult(result.getResultCode()+"", result.getResultDesc());
        } else {
          // Reached when parsing threw or produced null, and reported just like a failed request.
          mView.returnJoinTeamResult("-1", "加入团队失败");
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
        mView.returnJoinTeamResult("-1", "加入团队失败");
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
