/*
 * Supplier application form: the logged-in user enters a name, phone, brand and description, which
 * are checked as they are edited and checked again on submit before going to the presenter.
 * initView reads the user from the application object and prefills the name, and submit later
 * reads that user's id, so initView has to have run before a submit. submit opens a progress
 * dialog, and the presenter's callback returnSubmitSupplierApplyResult closes it. Success then
 * shows a dialog that finishes the activity when dismissed; failure shows a dialog that leaves the
 * form open for another try.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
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
import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.brand.model.BrandApplyModel;
import com.jp.mt.ui.brand.presenter.BrandApplyPresenter;
import com.mt.yuanmai.R;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * 供货商申请
 */

public class SupplierApplyActivity extends BaseActivity<BrandApplyPresenter, BrandApplyModel>
        implements View.OnClickListener , BrandApplyContract.View{

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_desc)
    TextInputLayout til_desc;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_desc)
    EditText et_desc;
    @Bind(R.id.et_brand)
    EditText et_brand;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Both are set in initView; user is dereferenced in submit and initView, so a null user from
     * the application would fail there.
     */
    private AppApplication application;
    private UserInfo user;

    /**
     * 跳转动作
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, SupplierApplyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提交验证
     */
    private void submit() {
        // Only name and phone are trimmed; desc and brand keep surrounding spaces, so spaces count
        // toward the 100-character description limit.
        String name=et_username.getText().toString().trim();
        String phone=et_phone.getText().toString().trim();
        String desc=et_desc.getText().toString();
        String brand=et_brand.getText().toString();

        // Checks run in order and stop at the first failure, so one tap shows one error: an empty
        // name with a malformed phone reports only the name.
        if (name.length()==0){
            til_username.setError(getString(R.string.name_not_empty));
            return;
        }
        if (phone.length()==0){
            til_phone.setError(getString(R.string.phone_not_empty));
            return;
        }

        // Phone format rules come entirely from FormatUtil.isMobileNO.
        if (!FormatUtil.isMobileNO(phone)) {
            til_phone.setError(getString(R.string.phone_fomat_error));
            return;
        }

        // 100 characters pass and 101 fail, the same limit as the counter and live check in
        // initView. Brand is never checked and may be empty.
        if (desc.length()>100){
            til_desc.setError(getString(R.string.desc_too_more));
            return;
        }

        // This dialog stays up until returnSubmitSupplierApplyResult calls stopProgressDialog.
        startProgressDialog();

        // Argument order is user id, name, brand, desc, phone, not the order the fields are read.
        mPresenter.SubmitSupplierApply(mContext,user.getUserId(),name,brand,desc,phone);

    }


    /**
     * 返回申请结果
     * @param code  1成功，其他为失败
     * @param msg   失败时显示的信息
     */
    @Override
    public void returnSubmitSupplierApplyResult(String code, String msg) {
        stopProgressDialog();
        // Only the exact string "1" counts as success; any other code, such as "0" or " 1", takes
        // the failure branch and shows the server's msg.
        if (code.equals("1")){
            // On success the server's msg is not shown; a local success string is used instead.
            showMsg(getString(R.string.apply_supplier_success),true,1);
        }else {
            showMsg(msg,false,0);
        }
    }

    /**
     * 显示提示，type为1时显示成功提示并在关闭后结束页面
     */
    public void showMsg(String msg,boolean isSuccess, int type){
        // The dialog choice depends only on type: 1 gives the success dialog, any other value the
        // error dialog.
        if (type==1){
            LemonHelloInfo dialog =
                    LemonHello.getSuccessHello("申请成功", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                            helloView.hide();
                            // The screen closes only after the user acknowledges the success
                            // dialog.
                            finish();
                        }
                    })
            });
            dialog.show(this);
        }else {
            LemonHelloInfo dialog =
                    LemonHello.getErrorHello("申请失败", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("关闭", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                            // Failure only hides the dialog, so the entered data stays for
                            // correction and resubmission.
                            helloView.hide();
                        }
                    })
            });
            dialog.show(this);
        }
    }


    /**
     * This screen only submits supplier applications, so the brand-info and franchiser callbacks
     * of the shared contract are left empty.
     */
    @Override
    public void returnBrandInfo(String brandInfo) {

    }

    @Override
    public void returnSubmitFranchiserApplyResult(String code, String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_supplier_apply_act;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and the model so its results come back through the
        // callbacks above.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The cast requires the app's Application class to be AppApplication.
        application= (AppApplication) getApplication();
        user=application.getUserInfo();

        ntb.setTitleText(getString(R.string.apply_brand_supplier));
        // The nickname is only a starting value; whatever is in the field at submit time is sent.
        et_username.setText(user.getNick_name());
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checked only when focus leaves the field, and a valid value clears an earlier
                // error, including one set by submit.
                if (!hasFocus){
                    if (et_username.getText().toString().trim().length()==0){
                        til_username.setError(getString(R.string.name_not_empty));
                    }else{
                        til_username.setError(null);
                    }
                }
            }
        });

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rules and order as in submit: emptiness first, then format.
                if (!hasFocus){
                    if (et_phone.getText().toString().trim().length()==0){
                        til_phone.setError(getString(R.string.phone_not_empty));
                    }else if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())){
                        til_phone.setError(getString(R.string.phone_fomat_error));
                    }else {
                        til_phone.setError(null);
                    }
                }
            }
        });
        // The counter limit matches the 100-character check in afterTextChanged and submit.
        til_desc.setCounterMaxLength(100);
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: typing a 101st character shows the error and deleting
                // back to 100 clears it.
                if (et_desc.getText().length()>100){
                    til_desc.setError(getString(R.string.desc_too_more));
                }else {
                    til_desc.setError(null);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // Only tv_submit and tv_back are bound to this handler; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }



    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }


}
