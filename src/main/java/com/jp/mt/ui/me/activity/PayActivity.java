/*
 * Checkout screen for one order. It receives the order id, number and amount through the Intent
 * that startAction builds, then fetches the payment methods the user may use. The user then pays
 * either from the wallet (pay id 2) or through WeChat (pay id 4). Wallet payments go through the
 * presenter and the reply comes back in returnPayResult. WeChat payments first fetch a signed
 * package from the server and hand it to the WeChat SDK, and their outcome reaches this screen
 * only as a PAY_SUCCESS_EVENT on mRxManager. Both paths end by opening PayCompleteActivity and
 * finishing this screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.WeChatShare;
import com.jp.mt.ui.me.adapter.PayListAdapter;
import com.jp.mt.ui.me.bean.GetWxPayResult;
import com.jp.mt.ui.me.bean.PayType;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class PayActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AppApplication application;
    private UserInfo user;
    private String order_id;
    private String order_no;
    /**
     * Kept as the raw string from the Intent. Every label here passes it through
     * FormatUtil.formatFloat, while PayCompleteActivity receives it unformatted.
     */
    private String amount;
    /**
     * Holds the pay-type rows and the current selection. Its getPayId decides which path onClick
     * and toPay take, and which pay type is passed on to the result screen.
     */
    private PayListAdapter mAdapter;
    /**
     * The adapter is created over this list while it is still empty; the server's pay types arrive
     * later through replaceAll.
     */
    private List<PayType> datas = new ArrayList<>();

    /**
     * All three values travel as String extras under the same keys that initView reads back; an
     * extra that was never put reads as null there.
     */
    public static void startAction(Context context, String order_id, String order_no, String amount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_no", order_no);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Parses the GetPayType reply as a BaseResult wrapping a CommonList of PayType, replaces the
     * adapter rows, and relabels the pay button for the first row. For example, a first row with
     * pay_id 4 switches the button to the WeChat wording with the formatted amount. An empty list
     * or a pay id other than 2 or 4 leaves the label unchanged. A parse failure or missing data is
     * caught and only logged.
     */
    private void returnPayType(String result) {
        try {
            BaseResult<CommonList<PayType>> baseResult = (BaseResult<CommonList<PayType>>) JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<PayType>>>() {
            }.getType());
            mAdapter.replaceAll(baseResult.getData().getList());

            if (baseResult.getData().getList().size() > 0) {
                int payType = baseResult.getData().getList().get(0).getPay_id();
                switch (payType) {
                    case 2://钱包
                        tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));
                        break;
                    case 4://微信
                        tv_pay.setText("使用微信支付￥" + FormatUtil.formatFloat(amount));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an error-style dialog with a single close action. returnPayResult uses it to report
     * refused or unreadable wallet payments.
     */
    private void showMsg(String msg) {

        LemonHelloInfo helloDialog = LemonHello.getErrorHello("温馨提示", msg);
        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});

        helloDialog.show(this);
    }

    //    支付方式
    public void getPayType(final Context context, int userId) {
        // Posts the user id to GetPayType and passes the body to returnPayType on success. The
        // failure, start and finish callbacks do nothing, so a failed request leaves the list
        // empty and the button on the wallet label that initView set.
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        client.post(context, "GetPayType", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String result, int id) {
                try {
                    returnPayType(result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    支付请求
    private void toPay() {
        // The button stays disabled while a payment is in progress so that it cannot be tapped
        // again. It is re-enabled only by returnPayResult or by a failed WeChat order.
        tv_pay.setEnabled(false);
        startProgressDialog("支付中...");
        // The selected pay id chooses the path. Id 2 calls the presenter's wallet pay, whose reply
        // arrives in returnPayResult. Id 4 requests a WeChat package.
        int payType = mAdapter.getPayId();
        switch (payType) {
            case 2://钱包支付
                mPresenter.pay(mContext, order_no, application.getUserInfo().getUserId());
                break;
            case 4://微信
                wxPayPerOrder(mContext, application.getUserInfo().getUserId(), order_no);
                break;
        }
    }

    //    微信支付请求
    public void wxPayPerOrder(Context context, int userId, String orderNo) {
        // Asks the server for a WeChat app payment package for orderNo. Only a result_code equal
        // to "SUCCESS" builds and sends a PayReq. Any other code, or an exception while parsing or
        // sending, re-enables the pay button and shows an order-failed toast.
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("orderNo", orderNo);
        params.put("userId", userId + "");
        client.post(context, "GetWxAppPackage", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String result, int id) {
                try {
                    GetWxPayResult wxPayResult = (GetWxPayResult) JsonUtils.fromJson(result, GetWxPayResult.class);
                    if (wxPayResult.getResult_code().equals("SUCCESS")) {
                        //发起微信支付
                        PayReq req = new PayReq();
                        req.appId = wxPayResult.getAppid();
                        req.partnerId = wxPayResult.getMch_id();
                        req.prepayId = wxPayResult.getPrepay_id();
                        req.nonceStr = wxPayResult.getNonce_str();
                        req.timeStamp = wxPayResult.getTimestamp();
                        // This fixed string is the package value the WeChat SDK expects for app
                        // payments.
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxPayResult.getAginSign();
                        // sendReq only hands the request to WeChat; this callback never receives
                        // the payment outcome. The screen reacts to the result only through the
                        // PAY_SUCCESS_EVENT subscription registered in initView.
                        WeChatShare.wxApi.sendReq(req);
                    } else {
                        tv_pay.setEnabled(true);
                        showShortToast("下单失败");
                    }
                } catch (Exception e) {
                    tv_pay.setEnabled(true);
                    showShortToast("下单失败");
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    重新请求用户信息
    @Override
    public void reloadUserInfo() {

    }

    //    返回的用户信息
    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    //    钱包支付结果返回
    @Override
    public void returnPayResult(String result) {
        // Re-enables the button and closes the progress dialog before parsing, so both happen
        // alike on success, on a refusal and on an unreadable reply.
        tv_pay.setEnabled(true);
        stopProgressDialog();
        try {
            BaseResult baseResult = (BaseResult) JsonUtils.fromJson(result, BaseResult.class);
            // A resultCode of 1 opens the result screen with PAY_RESULT_SUCCESS and the selected
            // pay id, then closes this screen. Any other code shows the server's resultDesc in the
            // error dialog.
            if (baseResult.getResultCode() == 1) {//success
                PayCompleteActivity.startAction(mContext, order_no, mAdapter.getPayId(), AppConstants.PAY_RESULT_SUCCESS, amount + "");
                finish();
            } else {
                showMsg(baseResult.getResultDesc());
            }
        } catch (Exception e) {
            showMsg("支付失败");
        }
    }

    //    用户信息更新返回
    @Override
    public void returnUpdateUserInfo(String result, String msg) {
        // A result of "1" shows the message and re-requests the user's info through the presenter;
        // any other value only shows the message. Because equals is called on result, result must
        // not be null.
        stopProgressDialog();
        if (result.equals("1")) {//success
            showShortToast(msg);
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        } else {
            showShortToast(msg);
        }
    }

    public void showComfirm() {
        // The dialog is posted 200 ms later on a Handler for the current thread. Cancel only hides
        // the dialog; confirm hides it and then calls toPay. onClick sends only wallet payments
        // through this extra confirmation.
        new Handler().postDelayed(() -> {
            LemonHelloInfo helloDialog = new LemonHelloInfo();
            helloDialog.setTitle("");
            helloDialog.setContent("确认支付吗？");
            helloDialog.setContentFontSize(16);
            helloDialog.setContentColor(getResources().getColor(R.color.gray_font));
            helloDialog.d(AppConstants.DIALOG_BUTTON_COLOR);
            helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                    controller.hide();
                }
            })});
            helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                    controller.hide();
                    toPay();
                }
            })});
            helloDialog.show(mContext);
        }, 200);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_act;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and model; returnPayResult and returnUpdateUserInfo
        // rely on the presenter calling back into this view.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText(getString(R.string.mt_syt));
        // user is read once here and used by getPayType and returnUpdateUserInfo. toPay reads
        // application.getUserInfo() again at pay time.
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        StatusBarUtil.setGrayStatusBar(this, null, false);
        order_id = getIntent().getStringExtra("order_id");
        order_no = getIntent().getStringExtra("order_no");
        amount = getIntent().getStringExtra("amount");
        tv_amount.setText("￥" + FormatUtil.formatFloat(amount));
        // The button starts with the wallet wording; returnPayType or a row tap may replace it
        // later.
        tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));

        mAdapter = new PayListAdapter(PayActivity.this, datas);
        LinearLayoutManager manager = new LinearLayoutManager(PayActivity.this);
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);
        refreshLayout.c(false);
        refreshLayout.g(false);
        // The request runs after the adapter is attached, so returnPayType always has an adapter
        // to fill.
        getPayType(mContext, user.getUserId());
        // Tapping a row relabels the button for that row's pay id, using the same wording as
        // returnPayType. Ids other than 2 and 4 leave the label as it is.
        PayListAdapter.OnItemClickListener onItemClickListener = (position, payId) -> {
            switch (payId) {
                case 2://钱包
                    tv_pay.setText("使用零钱支付￥" + FormatUtil.formatFloat(amount));
                    break;
                case 4://微信
                    tv_pay.setText("使用微信支付￥" + FormatUtil.formatFloat(amount));
                    break;
            }
        };
        mAdapter.setOnItemClickListener(onItemClickListener);

//        注册支付结果返回接方法
        mRxManager.on(AppConstants.PAY_SUCCESS_EVENT, (String payResult) -> {
            // Any non-null result string is forwarded as is, together with the pay id selected at
            // that moment. The screen then closes, and PayCompleteActivity decides how to show
            // success, cancel or failure.
            if (payResult != null) {
                PayCompleteActivity.startAction(mContext, order_no, mAdapter.getPayId(), payResult, amount + "");
                finish();
            }
        });
    }

    @OnClick({R.id.tv_pay, R.id.tv_back})
    @Override
    public void onClick(View v) {
        // Back only finishes the screen. Pay asks for confirmation first only when the wallet (id
        // 2) is selected; other ids go straight to toPay.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_pay:
                if (mAdapter.getPayId() == 2) {
                    showComfirm();
                } else {
                    toPay();
                }
                break;
        }
    }
}
