/*
 * Sends the two withdrawal requests, GetMoneyApplyList and SubmitMoneyApply, through the shared
 * HttpClient, with every parameter as text. The list body is passed to the view unparsed, while
 * the submit body is parsed here into a BaseResult. Submit replies always reach the view through
 * returnSubmitMoneyApply: the server's code and description, or "-1" with a fixed message when the
 * request or parsing fails.
 */
package com.jp.mt.ui.me.presenter;

import android.content.Context;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.me.contract.MoneyApplyContract;

/**
 * Withdrawal presenter: the paged list of the user's applications and the bank-card application.
 */
public class MoneyApplyPresenter extends MoneyApplyContract.Presenter {

  /**
   * MoneyApplyListActivity passes (page, page size, user id); the body goes to the view unparsed.
   */
  @Override
  public void getListRequest(final Context mContext, int page, int pageSize, int userId) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    // Each request in this presenter sends the same key parameter alongside the user id.
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    // The page and size are sent as given, with no range check, so their base and limits are set
    // by the server.
    params.put("pageIndex", page+"");
    params.put("pageSize", pageSize+"");
    httpClient.post(mContext, "GetMoneyApplyList", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        // Loading stops before the body is delivered. An exception thrown by the view while it
        // handles the body is only printed, so no error tip appears.
        mView.stopLoading();
        try {
          mView.returnListData(responseString);
        } catch (Exception e) {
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
   * MoneyApplyActivity passes (user id, card owner, card number, bank, amount, phone).
   */
  @Override
  public void submitMoneyApply(final Context mContext, int userId, String userName, String bankAccount, String bankName, String applyMoney, String phone) {
    final HttpClient httpClient = HttpClient.getInstance(mContext);
    final RequestParams params = new RequestParams();
    params.put("key", "YOUR_API_KEY");
    params.put("userId", userId+"");
    // Concatenation with "" turns a null string into the text "null", which is then sent as the
    // value.
    params.put("amounts", applyMoney+"");
    params.put("user_name", userName+"");
    params.put("card_no", bankAccount+"");
    params.put("card_bank", bankName+"");
    params.put("phone", phone+"");
    httpClient.post(mContext, "SubmitMoneyApply", params, new ResponseCallback(0) {
      @Override
      public void onSuccess(int code, String responseString, int count) {
        // Stays null when parsing throws, so a malformed body ends up in the same "-1" path as an
        // empty one.
        BaseResult result = null;
        try {
          result = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (null != result) {
          // The code is converted to text here so the view compares strings, such as "1".
          mView.returnSubmitMoneyApply(result.getResultCode()+"", result.getResultDesc());
        } else {
          mView.returnSubmitMoneyApply("-1", "提交失败");
        }
      }

      @Override
      public void onFailure(int code, String responseString, Throwable throwable) {
        // A transport failure reports the same "-1" code as an unreadable reply.
        mView.returnSubmitMoneyApply("-1", "提交失败");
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
