/*
 * Screen for editing one profile value, chosen by the integer type extra: 1 nickname, 2 phone, 3
 * address. startAction passes the type and the current value, and initView reads them, shows the
 * matching input, prefills it and installs focus-loss validators. Submitting checks the chosen
 * field again, sends it through the presenter with the logged-in user's id and opens a progress
 * dialog. returnUpdateUserInfo closes the dialog. When the result is "1" it writes the new value
 * into the application's cached user, posts UPDATE_USER_INFO and finishes.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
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
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.yuanmai.R;

public class InfoEditActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    //昵称、电话,地址
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_address)
    TextInputLayout til_address;

    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    //1昵称、2电话,3地址
    private int type = 0;
    /**
     * The value handed in by the caller. submit declares a local of the same name, so this field
     * only feeds the prefill in initView.
     */
    private String content;

    private AppApplication application;
    private UserInfo user;
    private String brandId;

    /**
     * Callers pass the type code and the current value; the profile screen's address row, for
     * example, passes 3 and the cached address.
     */
    public static void startAction(Context context, int type, String content) {
        Intent intent = new Intent(context, InfoEditActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_info_edit_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        // The cached user must be non-null here, because it is dereferenced at once for the
        // nickname and later for the user id in submit.
        user = application.getUserInfo();
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        Intent intent = getIntent();
        // If the extra is missing, type is 0, which shows no input and makes submit send an empty
        // content.
        type = intent.getIntExtra("type", 0);
        content = intent.getStringExtra("content");
        ntb.setTitleText(getString(R.string.info_edit));
        brandId = getIntent().getStringExtra("brandId");
        //昵称
        et_username.setText(user.getNick_name());
        // Validation runs only when the field loses focus. An empty trimmed nickname shows the
        // error on the wrapping layout, and any other text clears it.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    String name = et_username.getText().toString().trim();
                    if (name.length() == 0) {
                        til_username.setError(getString(R.string.name_not_empty));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });
        //电话
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    String phone = et_phone.getText().toString().trim();
                    if (phone.length() == 0) {
                        til_phone.setError(getString(R.string.phone_not_empty));
                    } else if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                        til_phone.setError(getString(R.string.phone_fomat_error));
                    } else {
                        til_phone.setError(null);
                    }
                }
            }
        });
        //地址
        til_address.setCounterMaxLength(100);
        // The counter limit of 100 matches the length check in submit. This focus check only
        // rejects blank input, and it sets its error on the EditText itself.
        et_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    String address = et_address.getText().toString().trim();
                    if (address.length() == 0) {
                        et_address.setError(getString(R.string.address_not_empty));
                    } else {
                        et_address.setError(null);
                    }
                }
            }
        });


        // This runs after the nickname prefill, so for type 1 the caller's content replaces the
        // cached nickname in the field.
        switch (type) {
            case 1:
                til_username.setVisibility(View.VISIBLE);
                et_username.setText(content);
                break;
            case 2:
                til_phone.setVisibility(View.VISIBLE);
                et_phone.setText(content);
                break;
            case 3:
                til_address.setVisibility(View.VISIBLE);
                et_address.setText(content);
                break;
            default:
                break;
        }

    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onClick(View v) {
        // tv_back closes the screen without saving; tv_submit checks the input and sends it.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                //提交用户信息
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * All three fields are read, but only the one matching type is checked and sent. The nickname
     * and phone are trimmed, while the address is sent as typed, so "  12 Elm St " passes the
     * blank check and is sent with its spaces. Each failed check sets an error and returns before
     * any request is made.
     */
    private void submit() {
        String content = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString();
        switch (type) {
            case 1://昵称
                if (content.length() == 0) {
                    til_username.setError(getString(R.string.name_not_empty));
                    return;
                }
                break;
            case 2://电话
                if (phone.length() == 0) {
                    til_phone.setError(getString(R.string.phone_not_empty));
                    return;
                } else {
                    if (!FormatUtil.isMobileNO(phone)) {
                        til_phone.setError(getString(R.string.phone_fomat_error));
                        return;
                    } else {
                        content =phone;
                    }
                }
                break;
            case 3://地址
                // The raw length is checked before trimming, so 101 characters fail even when some
                // of them are spaces.
                if (address.length() > 100) {
                    til_address.setError(getString(R.string.desc_too_more));
                    return;
                }
                if (address.trim().length() == 0) {
                    til_address.setError(getString(R.string.address_not_empty));
                    return;
                }
                content = address;
                break;
            default:
                // Any other type sends an empty content instead of a field value.
                content = "";
                break;
        }
        // The request is sent before the progress dialog opens, and returnUpdateUserInfo is what
        // closes it.
        mPresenter.updateUserInfo(mContext, user.getUserId(), type, content);
        startProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    @Override
    public void returnUserInfo(UserInfo user) {

    }

    /**
     * resultMessage carries the status, with "1" meaning success. On any other value the dialog is
     * closed but the screen stays open with the user's input.
     */
    @Override
    public void returnUpdateUserInfo(String resultMessage, String resultCode) {
        stopProgressDialog();
        if (resultMessage.equals("1")) {
            //更新本地用户信息
            switch (type) {
                case 1://昵称
                    // The field is read again here instead of using the submitted value; for the
                    // nickname the two match because submit also trimmed it.
                    application.getUserInfo().setNick_name(et_username.getText().toString().trim());
                    break;
                case 2://电话
                    application.getUserInfo().setMobile(et_phone.getText().toString().trim());
                    break;
                // Address edits leave the cached user unchanged here.
                default:
                    break;
            }
            // Subscribers to UPDATE_USER_INFO get an empty payload; the event itself is the
            // signal.
            mRxManager.post(AppConstants.UPDATE_USER_INFO, "");
            finish();
        }
    }

    @Override
    public void returnPayResult(String result) {

    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }


}
