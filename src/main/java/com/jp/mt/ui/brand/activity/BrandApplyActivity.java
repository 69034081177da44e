/*
 * Shows one brand's details and a form where the signed-in user applies to become that brand's
 * franchiser. startAction passes the brand id as an Intent extra, and initView reads it with the
 * application's cached user. initView also installs validation on the name, phone and description
 * inputs and asks the presenter for the brand info, which arrives in returnBrandInfo. A submit tap
 * re-checks the same rules in submit before calling the presenter, and
 * returnSubmitFranchiserApplyResult closes the progress dialog and reports the outcome through
 * showMsg. The user and brandId fields are set in initView and are read by both presenter calls.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.bean.BrandInfoResult;
import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.brand.model.BrandApplyModel;
import com.jp.mt.ui.brand.presenter.BrandApplyPresenter;
import com.mt.yuanmai.R;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class BrandApplyActivity extends BaseActivity<BrandApplyPresenter, BrandApplyModel> implements BrandApplyContract.View , View.OnClickListener{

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
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_company_desc)
    TextView tv_company_desc;
    @Bind(R.id.tv_need_orders)
    TextView tv_need_orders;
    @Bind(R.id.tv_need_members)
    TextView tv_need_members;



    private AppApplication application;
    private UserInfo user;
    /**
     * Null when the activity was started without the "brandId" extra.
     */
    private String brandId;



    /**
     * The extra key must match the one read in initView.
     */
    public static void startAction(Context _this,String brandId) {
        Intent intent = new Intent(_this, BrandApplyActivity.class);
        intent.putExtra("brandId",brandId);
        _this.startActivity(intent);
    }


    /**
     * Checks run in order: name empty, phone empty, phone format, description length. The first
     * failure sets its error on the TextInputLayout and returns, so each tap shows at most one new
     * error. Name and phone are trimmed but the description is not, so trailing spaces count
     * toward the 100-character limit; 101 characters fail. This method never clears errors, which
     * only the focus and text listeners in initView do.
     */
    private void submit() {//提交申请

        String name = et_username.getText().toString().trim();
        String phone=et_phone.getText().toString().trim();
        String desc=et_desc.getText().toString();

        if(name.length()==0){
            til_username.setError(getString(R.string.name_not_empty));
            return;
        }
        if(phone.length()==0){
            til_phone.setError(getString(R.string.phone_not_empty));
            return;
        }
        if (!FormatUtil.isMobileNO(phone)) {
            til_phone.setError(getString(R.string.phone_fomat_error));
            return;
        }
        if(desc.length()>100){
            til_desc.setError(getString(R.string.desc_too_more));
            return;
        }
        // The dialog opens only after every check passes, and only
        // returnSubmitFranchiserApplyResult closes it.
        startProgressDialog();
        mPresenter.SubmitFranchiserApply(mContext,user.getUserId(),brandId,name,phone,desc);

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_apply_act;
    }

    @Override
    public void initView() {
        application= (AppApplication) getApplication();
        // Both getNick_name below and getUserId in the presenter calls require this user to be
        // non-null.
        user=application.getUserInfo();

        ntb.setTitleText(getString(R.string.apply_brand));
        brandId=getIntent().getStringExtra("brandId");

        et_username.setText(user.getNick_name());

        // Validation on focus loss also clears the error once the name is filled, so a stale error
        // from submit goes away when the user leaves the field.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.name_not_empty));
                    } else {
                        til_username.setError(null);
                    }


                }
            }
        });

        // Same checks as submit, empty first and then format, so the shown message matches what a
        // submit would report.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.phone_not_empty));
                    } else if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                        til_phone.setError(getString(R.string.phone_fomat_error));
                    } else {
                        til_phone.setError(null);
                    }

                }
            }
        });

        // The 100 here must stay equal to the limits checked in submit and in afterTextChanged
        // below.
        til_desc.setCounterMaxLength(100);
        et_desc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the error appears as soon as the 101st character is
                // typed and clears when the text is cut back to 100.
                if(et_desc.getText().length()>100){
                    til_desc.setError(getString(R.string.desc_too_more));
                }
                else{
                    til_desc.setError(null);
                }

            }
        });


        // The brand info request runs last, after the user and brandId fields it needs have been
        // set.
        mPresenter.GetBrandInfo(mContext,user.getUserId(),brandId);
    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // Handles the clicks routed here by the view binder from both the back and submit views.
        switch (v.getId()) {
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
    public void returnSubmitSupplierApplyResult(String msg, String error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only type chooses the dialog. Type 1 shows a success dialog whose button hides it and
     * finishes the activity. Any other value shows a failure dialog whose button only hides it,
     * leaving the form open for another try.
     */
    public void showMsg(String msg,boolean isSuccess,int type){
        if(type==1) {
            LemonHelloInfo sampleDialog = net.lemonsoft.lemonhello.LemonHello.getSuccessHello("申请成功", msg);
            sampleDialog.setContentFontSize(14);
            sampleDialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("我知道啦", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView dialog, LemonHelloInfo lemonHelloView, LemonHelloAction button) {
                            dialog.hide();
                            finish();
                        }
                    })
            });
            sampleDialog.show(this);
        }else{
            LemonHelloInfo sampleDialog = net.lemonsoft.lemonhello.LemonHello.getErrorHello("申请失败", msg);
            sampleDialog.setContentFontSize(14);
            sampleDialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView dialog, LemonHelloInfo lemonHelloView, LemonHelloAction button) {
                            dialog.hide();
                        }
                    })
            });
            sampleDialog.show(this);
        }
    }

    /**
     * A result of "-1" returns at once and leaves the header views empty. Anything else is parsed
     * as JSON into BrandInfoResult.
     */
    @Override
    public void returnBrandInfo(String result) {
        // Any exception, including a null result or a parse failure, is swallowed, so the header
        // may stay empty or only partly filled.
        try {
            if (result.equals("-1")) {
                return;
            } else {
                BrandInfoResult resultData= JsonUtils.fromJson(result,BrandInfoResult.class);
                if(resultData!=null) {
                    // The image address is the root and the relative path joined by plain
                    // concatenation, so any separator has to come from one of the two parts.
                    ImageLoaderUtils.displayRound(mContext, iv_icon, resultData.getImgUrlRoot() + resultData.getImg_url());
                    tv_brand_name.setText(resultData.getBrand_name());
                    tv_company_desc.setText(resultData.getCompany_desc());

                    // Html.fromHtml renders the font tag, so for need_orders 5 the text reads that
                    // reaching 5 orders of any product under this brand makes the user an agent
                    // automatically, with "5单" shown in red.
                    String strNeedOrders ="1、当您累计销售当前品牌下任意商品达到 <font color='red' size='24'>"+resultData.getNeed_orders()+"单 </font>，您将自动成为该品牌代理。";
                    tv_need_orders.setText(Html.fromHtml(strNeedOrders));

                    // Same pattern for team size: reaching the member count lets the user apply to
                    // become an agent.
                    String strNeedMembers ="2、当您的团队成员达到 <font color='red' size='24'>"+resultData.getNeed_members()+"人 </font>，您可申请成为该品牌代理。";
                    tv_need_members.setText(Html.fromHtml(strNeedMembers));
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void returnSubmitFranchiserApplyResult(String result, String msg) {
        stopProgressDialog();
        // Only the exact string "1" counts as success. Any other result shows the server-supplied
        // msg in the failure dialog.
        if (result.equals("1")) {
            showMsg(getString(R.string.apply_franchiser_success),true,1);
        } else {
            showMsg(msg,false,0);
        }
    }
}
