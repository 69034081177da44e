/*
 * Handles the profile editing screen's server calls: loading the user, paying an order from the
 * wallet and saving one profile field. Each call posts form parameters through HttpClient and
 * reports back through InfoEditContract.View. onStart subscribes to RELOAD_USER_INFO, so the view
 * reloads the user whenever that event is posted.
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
import com.jp.mt.ui.me.contract.InfoEditContract;

import rx.functions.Action1;

  public class InfoEditPresenter extends InfoEditContract.Presenter {

    /**
     * Posts the id under userId to GetUserInfo and unwraps the user from the BaseResult reply
     * before handing it to the view.
     */
    @Override
    public void getUserInfoRequest(final Context mContext, final int userId) {
      final HttpClient httpClient = HttpClient.getInstance(mContext);
      final RequestParams params = new RequestParams();
      params.put("key", "YOUR_API_KEY");
      params.put("userId", userId+"");
      httpClient.post(mContext, "GetUserInfo", params, new ResponseCallback(0) {
        @Override
        public void onSuccess(int code, String responseString, int count) {
          UserInfo data = null;
          try {
            // The TypeToken keeps the generic argument, so Gson builds a UserInfo for the data
            // field rather than a map.
            BaseResult<UserInfo> obj2 = (BaseResult<UserInfo>) JsonUtils.fromJson(responseString, new TypeToken<BaseResult<UserInfo>>() {}.getType());
            data = obj2.getData();
            mView.returnUserInfo(data);
          } catch (Exception e) {
            // Parse errors are only printed; no error tip is shown and loading is not stopped
            // here.
            e.printStackTrace();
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
     * Subscribes through the inherited mRxManage; each RELOAD_USER_INFO event calls reloadUserInfo
     * on the view.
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

    /**
     * Posts orderNo and userId to PayByWallet; the view gets the unparsed reply text on success
     * and "-1" on failure.
     */
    @Override
    public void pay(Context context, String orderNo, int userId) {
      HttpClient httpClient = null;
      httpClient = HttpClient.getInstance(mContext);
      RequestParams params = new RequestParams();
      params.put("key", "YOUR_API_KEY");
      params.put("orderNo", orderNo+"");
      params.put("userId", userId+"");
      httpClient.post(mContext, "PayByWallet", params, new ResponseCallback(0) {
        @Override
        public void onSuccess(int code, String responseString, int count) {
          mView.returnPayResult(responseString);
        }

        @Override
        public void onFailure(int code, String responseString, Throwable throwable) {
          mView.returnPayResult("-1");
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
     * Sends type and content as text to UpdateUserinfo and reports the reply's result code and
     * description to the view.
     */
    @Override
    public void updateUserInfo(final Context mContext, int userId, int type, String content) {
      final HttpClient httpClient = HttpClient.getInstance(mContext);
      final RequestParams params = new RequestParams();
      params.put("key", "YOUR_API_KEY");
      params.put("userId", userId+"");
      params.put("type", type+"");
      params.put("content", content+"");
      httpClient.post(mContext, "UpdateUserinfo", params, new ResponseCallback(0) {
        @Override
        public void onSuccess(int code, String responseString, int count) {
          BaseResult result = null;
          // If parsing throws, the empty catch leaves the view without any callback.
          try {
            result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
            if(null!=result){
              // Example: a reply with result code 0 and description ok reaches the view as "0" and
              // "ok", the code turned into text by concatenation.
              mView.returnUpdateUserInfo(result.getResultCode()+"", result.getResultDesc());
            } else {
              // A null parse result is reported with the same "-1" code and save-failed message as
              // a failed request.
              mView.returnUpdateUserInfo("-1", "保存失败");
            }
          } catch (Exception e) {
          }
        }

        @Override
        public void onFailure(int code, String responseString, Throwable throwable) {
          mView.returnUpdateUserInfo("-1", "保存失败");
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
