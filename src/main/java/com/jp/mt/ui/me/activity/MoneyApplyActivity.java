/*
 * Lets the user request a withdrawal of money. The screen checks name, bank account, bank name,
 * amount and phone, then sends them through MoneyApplyPresenter. The upper limit for the amount
 * comes in as a string extra from startAction and is parsed into money in initView. Each field is
 * checked when it loses focus. The amount is also checked while typing and limited to two decimals
 * by inputFilter, and submit checks everything again in a fixed order. The presenter's answer
 * arrives in returnSubmitMoneyApply. That callback closes the progress dialog opened by submit and
 * shows a success or failure dialog through showMsg.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.MoneyApplyContract;
import com.jp.mt.ui.me.model.MoneyApplyModel;
import com.jp.mt.ui.me.presenter.MoneyApplyPresenter;
import com.mt.yuanmai.R;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class MoneyApplyActivity extends BaseActivity<MoneyApplyPresenter, MoneyApplyModel> implements MoneyApplyContract.View, View.OnClickListener {

    /**
     * Upper bound for the requested amount. It stays 0 when the "money" extra is missing or not a
     * number, so then any positive amount is reported as too much.
     */
    private float money = 0;

    /**
     * The limit travels as a string under the "money" key and is parsed back to a float in
     * initView.
     */
    public static void startAction(Context context, String strMoney) {
        Intent intent = new Intent(context, MoneyApplyActivity.class);
        intent.putExtra("money", strMoney);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_money_apply_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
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

    /**
     * These views are filled by MoneyApplyActivity$$ViewBinder. Each input has an EditText holding
     * the text and a TextInputLayout that shows its error message.
     */
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_bank_account)
    TextInputLayout til_bank_account;
    @Bind(R.id.til_bank_name)
    TextInputLayout til_bank_name;
    @Bind(R.id.til_apply_amounts)
    TextInputLayout til_apply_amounts;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.et_apply_amounts)
    EditText et_apply_amounts;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    private AppApplication application;

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        // The user is read here and used in submit to supply the user id for the request.
        user = application.getUserInfo();
        ntb.setRightTitle(getString(R.string.apply_money_logs));

        // The right-side title text opens the list of earlier applications without closing this
        // screen.
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请记录
                MoneyApplyListActivity.startAction(mContext);
            }
        });
        ntb.setRightTitleVisibility(true);

        try {
            // A missing extra makes parseFloat throw NullPointerException, and "abc" throws
            // NumberFormatException. Both are swallowed, so money keeps its initial 0.
            money = Float.parseFloat(getIntent().getStringExtra("money"));
        } catch (Exception e) {
        }

        ntb.setTitleText(getString(R.string.apply_money));
        // Each focus listener checks only when focus is lost (b is false). It sets the error for
        // an empty or blank field and clears it once the field has text.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.band_user_name_not_empty));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });
        et_bank_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (et_bank_account.getText().toString().trim().length() == 0) {
                        til_bank_account.setError(getString(R.string.bank_account_not_empty));
                    } else {
                        til_bank_account.setError(null);
                    }
                }
            }
        });
        et_bank_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (et_bank_name.getText().toString().trim().length() == 0) {
                        til_bank_name.setError(getString(R.string.bank_name_not_empty));
                    } else {
                        til_bank_name.setError(null);
                    }
                }
            }
        });

        // setFilters replaces any filters set on this field earlier with the two-decimal filter
        // alone.
        et_apply_amounts.setFilters(new InputFilter[]{inputFilter});

        et_apply_amounts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (et_apply_amounts.getText().toString().trim().length() == 0) {
                        til_apply_amounts.setError(getString(R.string.apply_amounts_not_empty));
                    } else {
                        til_apply_amounts.setError(null);
                    }
                }
            }
        });
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The phone check has two steps. An empty value gets the "not empty" error, and a
                // non-empty value that FormatUtil.isMobileNO rejects gets the format error.
                if (!b) {
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.phone_not_empty));
                    } else {
                        if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                            til_phone.setError(getString(R.string.phone_fomat_error));
                        } else {
                            til_phone.setError(null);
                        }
                    }
                }
            }
        });

        et_apply_amounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // This reads the field's current text rather than charSequence. It only sets
                    // the "too much" error and never clears it. The error is replaced when the
                    // field loses focus with text in it. For example, with money 100, typing "150"
                    // shows the error. A lone "." makes parseFloat throw, and the catch ignores
                    // it.
                    if (!et_apply_amounts.getText().toString().equals("") && Float.parseFloat(et_apply_amounts.getText().toString()) > money) {
                        til_apply_amounts.setError(getString(R.string.apply_amounts_too_more));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }


    /**
     * Reached both from the binder's debounced listeners and through the View.OnClickListener
     * interface. Only the back and submit ids do anything here.
     */
    @OnClick({R.id.tv_back, R.id.tv_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: name, bank account, bank name, amount, limit, then phone. Only
     * the first failing field gets an error, and errors set earlier on other fields are not
     * cleared here. The amount is sent as the trimmed string, not the parsed float.
     */
    private void submit() {
        String userName = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String apply_amounts = et_apply_amounts.getText().toString().trim();
        String bank_account = et_bank_account.getText().toString().trim();
        String bank_name = et_bank_name.getText().toString().trim();
        if (userName.length() == 0) {
            til_username.setError(getString(R.string.band_user_name_not_empty));
        } else if (bank_account.length() == 0) {
            til_bank_account.setError(getString(R.string.bank_account_not_empty));
        } else if (bank_name.length() == 0) {
            til_bank_name.setError(getString(R.string.bank_name_not_empty));
        } else if (apply_amounts.length() == 0 || Float.isNaN(parseAmount(apply_amounts))) {
            til_apply_amounts.setError(getString(R.string.apply_amounts_not_empty));
        } else if (Float.parseFloat(apply_amounts) > money) {
            til_apply_amounts.setError(getString(R.string.apply_amounts_too_more));
        } else if (phone.length() == 0) {
            til_phone.setError(getString(R.string.phone_not_empty));
        } else if (!FormatUtil.isMobileNO(phone)) {
            til_phone.setError(getString(R.string.phone_fomat_error));
        } else {
            // The progress dialog opened here is closed in returnSubmitMoneyApply, once the
            // presenter reports back.
            startProgressDialog();
            mPresenter.submitMoneyApply(mContext, user.getUserId(), userName, bank_account, bank_name, apply_amounts, phone);
        }
    }


    /**
     * Returns NaN instead of throwing, so submit can reject bad text in a single condition. Only
     * NumberFormatException is caught.
     */
    private float parseAmount(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Limits input to two digits after the decimal point. The text the edit would produce is checked, and "split"
     * drops trailing empty parts, so "12." counts as having no fraction. "12.3" plus "4" gives
     * length 0 and returns null, which accepts the input unchanged. "12.34" plus "5" gives length
     * 1, so the source is cut to nothing and the key is rejected.
     */
    private InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Deletions pass an empty source, so they skip the check and are always allowed.
            if (source != null && source.length() > 0) {
                //对输入的数据进行判断
                String moneyValue = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                String strArray[] = moneyValue.split("\\.");

                if (strArray.length > 1) {
                    int length = strArray[1].length();
                    length = (length - 2);
                    if (length > 0)
                        return length >= end - start ? "" : source.subSequence(start, end - length);
                }
            }
            return null;
        }
    };


    private UserInfo user;

    /**
     * operation 1 shows the success dialog, and any other value shows the failure dialog with msg.
     * Confirming success opens the application list and closes this screen. The failure dialog
     * only hides itself, so the user can edit and resubmit.
     */
    public void showMsg(String msg, boolean isSuccess, final int operation) {
        if (operation == 1) {//1.申请成功,其他.申请失败
            LemonHelloInfo hello = LemonHello.getSuccessHello("申请成功", msg);
            hello.setContentFontSize(14);
            hello.addAction(new LemonHelloAction[]{new LemonHelloAction("我知道啦", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                    helloView.hide();
                    MoneyApplyListActivity.startAction(mContext);
                    finish();
                }
            })});
            hello.show(this);
        } else {
            LemonHelloInfo hello = LemonHello.getErrorHello("申请失败", msg);
            hello.setContentFontSize(14);
            hello.addAction(new LemonHelloAction[]{new LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                    helloView.hide();
                }
            })});
            hello.show(this);
        }
    }

    /**
     * Required by MoneyApplyContract.View. This screen requests no list, so nothing arrives here.
     */
    @Override
    public void returnListData(String result) {

    }

    @Override
    public void returnSubmitMoneyApply(String resultCode, String resultMsg) {
        stopProgressDialog();
        if (resultCode.equals("1")) {
            showMsg(getString(R.string.apply_money_success), true, 1);
        } else {
            showMsg(resultMsg, false, 0);
        }
    }
}
