/*
 * Screen where the user enters an amount up to a stored balance and submits it as a money
 * application. initView loads the balance from the application's user info into money and attaches
 * a filter that keeps at most two decimals. It also adds a watcher that swaps the
 * remaining-balance row and the error row as the text changes. Tapping tv_get_money runs getMoney,
 * which checks for a phone number, a Wx_money_qrcode value and a non-empty amount of at least 50,
 * then disables the button and calls getDataRequest. The HTTP callback shows a result dialog and
 * posts message 1 to viewHandler, which re-enables the button.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.main.activity.BindPhoneActivity;
import com.mt.yuanmai.R;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class WalletGetMoneyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.ll_money_remain)
    LinearLayout ll_money_remain;
    @Bind(R.id.ll_money_err)
    LinearLayout ll_money_err;
    @Bind(R.id.tv_remain_money)
    TextView tv_remain_money;
    @Bind(R.id.tv_all_get)
    TextView tv_all_get;
    @Bind(R.id.tv_err)
    TextView tv_err;
    @Bind(R.id.tv_get_money)
    TextView tv_get_money;

    private AppApplication application;
    private UserInfo user;
    /**
     * Upper limit for the amount, read from getTx_amount in initView. It stays 0 if that read
     * throws, so any positive input then shows the over-balance error.
     */
    private float money = 0.00f;
    private boolean canGetMoney = false;

    // Trims input that would add digits once the text already has a fractional part
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
            if (charSequence != null && charSequence.length() > 0) {
                // Rebuilds the text as it would read after this edit: dest before dstart, then the
                // inserted part, then dest after dend. Example: dest "12.3", caret at the end,
                // inserting "45" gives "12.345".
                String[] s = (dest.subSequence(0, dstart) + charSequence.subSequence(start, end).toString() + dest.subSequence(dend, dest.length())).split("\\.");
                // split drops trailing empty strings, so "12." yields one element and nothing is
                // trimmed until a digit follows the dot.
                if (s.length > 1) {
                    // dis counts fractional digits beyond two. In "12.345" the part "345" gives
                    // dis = 1, so newEnd cuts one char and only "4" is inserted, leaving "12.34".
                    int dis = s[1].length() - 2;
                    if (dis > 0) {
                        int newEnd = end - dis;
                        try {
                            return charSequence.subSequence(start, newEnd);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
            }
            // Returning null tells the EditText to accept the inserted text unchanged. This covers
            // deletions (empty source) and text with at most two decimals.
            return null;
        }
    };

    /**
     * 提现
     */
    private void getMoney() {
        // Re-reads the user from the application on every tap rather than relying on the copy
        // taken in initView.
        user = application.getUserInfo();
        String phone = user.getMobile();
        // The checks run in a fixed order: phone first, then Wx_money_qrcode, then the amount.
        // Each failure shows its own dialog or error and stops. Type 2 makes the dialog's second
        // button open BindPhoneActivity.
        if (phone == null || phone.equals("")) {
            showNotWxCodeMsg("为了您的账号安全，\n请绑定您的手机号。", 2, phone);
            return;
        }
        String wxCode = user.getWx_money_qrcode();
        if (wxCode == null || wxCode.equals("")) {
            // Type 1 makes the dialog's second button open WxMoneyCodeActivity.
            showNotWxCodeMsg("请上传您的微信收款二维码图片！", 1, "");
            return;
        }
        //输入值
        if (et_money.getText().toString().equals("")) {
            ll_money_err.setVisibility(View.VISIBLE);
            ll_money_remain.setVisibility(View.GONE);
            tv_err.setText(getString(R.string.input_money));
            return;
        }

        try {
            float inputMoney = Float.parseFloat(et_money.getText().toString());
            // An amount above the balance returns with no new message here. The text watcher has
            // already switched to the get_money_out error for that case.
            if (inputMoney > money) return;
            // Minimum amount check: 49.99 shows the get_money_0 error, while 50 passes on to the
            // request.
            if (inputMoney < 50) {
                ll_money_err.setVisibility(View.VISIBLE);
                ll_money_remain.setVisibility(View.GONE);
                tv_err.setText(getString(R.string.get_money_0));
                return;
            }

            // The button stays disabled until sendViewCommand(1) runs in either HTTP callback.
            // This blocks a second submission while one is pending.
            tv_get_money.setEnabled(false);
            startProgressDialog();
            // Sends the text exactly as typed, not the parsed float, so "50.5" goes out as "50.5".
            // A parse failure above lands in the empty catch and sends nothing.
            getDataRequest(mContext, et_money.getText().toString(), user.getUserId(),user.getNick_name());
        } catch (Exception e) {

        }

    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WalletGetMoneyActivity.class);
        context.startActivity(intent);
    }

    public void getDataRequest(Context context, String amount, int userId, String userName) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        // Request fields are key, userId and amounts. The userName argument is not added to them.
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        params.put("amounts", amount + "");

        httpClient.request(context, "SubmitMoneyApply", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            // A resultCode of 1 opens the success dialog (type 1). Any other code shows the
            // server's resultDesc in the error dialog, and an unparsable body shows
            // get_money_fail.
            @Override
            public void onSuccess(int statusCode, String responseString, int outTime) {
                try {
                    BaseResult baseResult = (BaseResult) JsonUtils.fromJson(responseString, BaseResult.class);
                    if (baseResult != null) {
                        if (baseResult.getResultCode() == 1) {
                            showMsg(getString(R.string.apply_money_success), true, 1);
                        } else {
                            showMsg(baseResult.getResultDesc(), false, 0);
                        }
                    } else {
                        showMsg(getString(R.string.get_money_fail), false, 0);
                    }
                } catch (Exception e) {

                }

                // Runs after the try whatever the parse outcome, so the button is re-enabled and
                // the progress dialog closed even when no dialog was shown.
                sendViewCommand(1);
                stopProgressDialog();

            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // A failed request shows no dialog; it only restores the button and closes the
                // progress dialog.
                sendViewCommand(1);
                stopProgressDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_wallet_get_money_act;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        StatusBarUtil.setGrayStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        try {
            // If user is null or the getter throws, the exception is caught. money then stays 0
            // and tv_remain_money keeps its layout text.
            money = user.getTx_amount();
            tv_remain_money.setText(FormatUtil.formatFloat(user.getTx_amount()) + "元，");
        } catch (Exception e) {

        }

        ntb.setTitleText(getString(R.string.get_money));
        ntb.setRightTitle(getString(R.string.apply_money_logs));
        // The right title text opens MoneyApplyListActivity without leaving this screen.
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyApplyListActivity.startAction(mContext);
            }
        });
        ntb.setRightTitleVisibility(true);

        et_money.setFilters(new InputFilter[]{inputFilter});
        et_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Runs on every edit, including the setText from tv_all_get. A lone "." makes
                    // parseFloat throw, which is caught and leaves both rows as they were.
                    if (!et_money.getText().toString().equals("")) {
                        // Example: balance 100. Typing "120" shows the error row; typing "80"
                        // hides it and shows the remaining-balance row again.
                        if (Float.parseFloat(et_money.getText().toString()) > money) {
                            ll_money_err.setVisibility(View.VISIBLE);
                            ll_money_remain.setVisibility(View.GONE);
                            tv_err.setText(getString(R.string.get_money_out));
                            canGetMoney = false;
                        } else {
                            ll_money_err.setVisibility(View.GONE);
                            ll_money_remain.setVisibility(View.VISIBLE);
                            canGetMoney = true;
                        }
                    } else {
                        canGetMoney = false;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    @OnClick({R.id.tv_get_money,R.id.tv_back, R.id.tv_all_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all_get:
                // Fills the field with the formatted balance. The text watcher then re-evaluates
                // it against money.
                et_money.setText(FormatUtil.formatFloat(money));
                break;
            case R.id.tv_get_money:
                getMoney();
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the thread that created it. Both cases re-enable tv_get_money; case 0 also
     * rewrites the remaining amount from money and shows a success toast.
     */
    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tv_get_money.setEnabled(true);
                    tv_remain_money.setText(FormatUtil.formatFloat(money) + "元，");
                    showToastWithImg(getString(R.string.get_money_success), R.drawable.icon_success);
                    break;
                case 1:
                    tv_get_money.setEnabled(true);
                    break;
            }
        }

    };

    /**
     * obtainMessage reuses a pooled Message. The view changes then happen in handleMessage rather
     * than inside the HTTP callback.
     */
    public void sendViewCommand(int num) {
        Message m = viewHandler.obtainMessage();
        m.what = num;
        viewHandler.sendMessage(m);
    }

    public void showMsg(String msg, boolean isSuccess, int type) {
        // Only type selects the dialog; isSuccess is not read. Type 1 builds a success dialog
        // whose confirm button opens the apply list and finishes this screen, and any other type
        // builds an error dialog that only closes itself.
        if (type == 1) {
            LemonHelloInfo giftDialog2 = net.lemonsoft.lemonhello.LemonHello.getSuccessHello("申请成功", msg);
            giftDialog2.setContentFontSize(14);
            giftDialog2.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("确定",
                            new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                                @Override
                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction action) {
                                    helloView.hide();
                                    MoneyApplyListActivity.startAction(mContext);
                                    finish();
                                }
                            })});
            giftDialog2.show(this);

        } else {
            LemonHelloInfo giftDialog2 = net.lemonsoft.lemonhello.LemonHello.getErrorHello("申请失败", msg);
            giftDialog2.setContentFontSize(14);

            giftDialog2.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("关闭",
                            new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                                @Override
                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction action) {
                                    helloView.hide();
                                }
                            })});
            giftDialog2.show(this);
        }

    }


    /**
     * type picks the label and the target of the second button: 2 goes to BindPhoneActivity, 1 to
     * WxMoneyCodeActivity, and any other value only hides the dialog. The first button, in
     * font_orange, always just hides it.
     */
    public void showNotWxCodeMsg(String msg, final int type, String userName) {
        String bt2 = type == 2 ? "去绑定" : "去设置";
        LemonHelloInfo giftDialog2 = net.lemonsoft.lemonhello.LemonHello.getWarningHello("温馨提醒", msg);
        giftDialog2.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.font_orange),
                        new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction action) {
                                helloView.hide();
                            }
                        })});
        giftDialog2.addAction(new LemonHelloAction[]{
                new LemonHelloAction(bt2,
                        new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction action) {
                                helloView.hide();

                                if (type == 1) {
                                    WxMoneyCodeActivity.startAction(mContext);
                                } else if (type == 2) {
                                    BindPhoneActivity.startAction(WalletGetMoneyActivity.this);
                                }
                            }
                        })});
        giftDialog2.show(this);
    }
}
