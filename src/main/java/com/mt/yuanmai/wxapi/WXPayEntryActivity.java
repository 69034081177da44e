/*
 * Turns WeChat's reply into an app event. The shared wxApi reads the intent, whether it arrives at
 * creation or through onNewIntent, and calls onResp. onResp maps the pay error code to one of
 * three results, posts it, and closes the screen.
 */
package com.mt.yuanmai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaydenxiao.common.baserx.RxBus;
import com.jp.mt.app.AppConstants;
import com.jp.mt.util.WeChatShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat Pay's callback: WeChat starts it with the pay result, which goes to PayActivity through
 * PAY_SUCCESS_EVENT (success, cancel or fail); then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChatShare.init must have run in this process first, or wxApi is still null here.
        WeChatShare.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this activity is reused for a later reply.
        setIntent(intent);
        WeChatShare.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than OK or user cancel is reported as a failure.
            String result = resp.errCode == BaseResp.ErrCode.ERR_OK ? AppConstants.PAY_RESULT_SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? AppConstants.PAY_RESULT_CANCEL
                    : AppConstants.PAY_RESULT_FAIL;
            RxBus.getInstance().post(AppConstants.PAY_SUCCESS_EVENT, result);
        }
        // Finishes on every response, payment or not.
        finish();
    }
}
