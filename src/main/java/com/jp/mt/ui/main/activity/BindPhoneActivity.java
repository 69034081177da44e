/*
 * Binds a mobile number to the logged-in user through an SMS check code. getcode validates the
 * number, makes a five-digit code, keeps it in checkCode, starts a 60-second countdown and asks
 * the server to send it. bind checks the number and the entered code against checkCode, then posts
 * BindPhone. On success it updates the in-memory user's mobile and closes the screen. The
 * countdown lives in the static AppConstants.checkCodeCountdown, so it outlives this instance, and
 * initView resumes ticking when it is still above zero.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.ll_login)
    LinearLayout ll_login;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * A shared HttpClient instance. initView fetches it and sets a 10-second timeout.
     */
    private HttpClient mAbSoapUtil = null;
    /**
     * startTimer replaces timer and task on each call, and stopTimer cancels and clears both.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Stays null until getcode runs. Before that, bind's equals check against null rejects any
     * entered code.
     */
    private String checkCode=null;
    private AppApplication application;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_phone_act;
    }

    @Override
    public void initView() {
        toolbar.setTitleText("手机绑定");
        application = (AppApplication)getApplication();
        StatusBarUtil.setGrayStatusBar(this,toolbar,true);
        mAbSoapUtil=HttpClient.getInstance(this);
        mAbSoapUtil.setTimeout(10*1000);
        // Resumes a countdown left running by an earlier visit. For example, reopening the screen
        // at 42 shows "42s" and keeps ticking down from there.
        if(AppConstants.checkCodeCountdown>0){
            tv_get_code.setText(AppConstants.checkCodeCountdown+"s");
            startTimer();
        }
    }

    @Override
    public void initPresenter() {
    }


    /**
     * btn_login runs bind, tv_get_code runs getcode, and tv_back closes the screen. Other ids are
     * ignored.
     */
    @OnClick({R.id.btn_login, R.id.tv_get_code,R.id.tv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_login) {
            if (id == R.id.tv_back) {
                finish();
            } else if (id == R.id.tv_get_code) {
                getcode();
            }
        } else {
            bind();
        }
    }

    /**
     * Checks run in order: the phone format, then a non-empty code, then an exact match with
     * checkCode. The emptiness test trims the input, but the match does not, so the code must be
     * typed without surrounding spaces.
     */
    private void bind(){
        if(!FormatUtil.isMobileNO(et_account.getText().toString().trim())){
            showShortToast("请输入手机号码！");
            return;
        }
        if(et_pwd.getText().toString().trim().length()==0){
            showShortToast("请输入验证码！");
            return;
        }
        if(!et_pwd.getText().toString().equals(checkCode)){
            showShortToast("验证码输入错误！");
            return;
        }
        startProgressDialog("正在绑定...");
        // The user id comes from the application's user info, and the phone number is trimmed
        // before it is sent.
        bindPhone(application.getUserInfo().getUserId(),et_account.getText().toString().trim());
    }

    /**
     * phone is final because the success callback writes it into the in-memory user info.
     */
    private void bindPhone(int userId, final String phone){
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", "YOUR_API_KEY");
        requestParams.put("userId", ""+userId);
        requestParams.put("phone", ""+phone);
        mAbSoapUtil.post(BindPhoneActivity.this, "BindPhone", requestParams, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int position) {
                // The progress dialog started in bind is closed first in both callbacks, whatever
                // the outcome.
                stopProgressDialog();
                try {
                    BaseResult<Object> user = (BaseResult<Object>) JsonUtils.fromJson(content, BaseResult.class);
                    // A result code below 1 counts as a rejection, and the server's description is
                    // shown. A parse error falls to the generic failure toast.
                    if(user.getResultCode()<1){
                       showShortToast(user.getResultDesc());
                    }else {
                        application.getUserInfo().setMobile(phone);
                        showShortToast("绑定成功");
                        finish();
                    }
                } catch (Exception e) {
                    showShortToast("绑定失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
                showShortToast("绑定失败");
            }
        });
    }


    /**
     * Posts GetCheckCode with the code and phone. An accepted reply shows nothing, and a reply
     * that cannot be parsed is ignored. A network failure shows a toast, but the countdown already
     * started keeps running.
     */
    private void getCheckCode(int userId, String code, String phone){
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", "YOUR_API_KEY");
        requestParams.put("userId", ""+userId);
        requestParams.put("code", ""+code);
        requestParams.put("phone", ""+phone);
        mAbSoapUtil.post(this, "GetCheckCode", requestParams, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String content, int position) {
                try {
                    BaseResult<Object> user = (BaseResult<Object>) JsonUtils.fromJson(content, BaseResult.class);
                    if(user.getResultCode()<1){
                        showShortToast(user.getResultDesc());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showShortToast("获取失败");
            }
        });
    }


    private void getcode() {
        if(!FormatUtil.isMobileNO(et_account.getText().toString().trim())){
            showShortToast("请输入手机号码！");
            return;
        }
        // While the shared countdown is above zero, taps are ignored, so another code cannot be
        // requested until it reaches 0.
        if(AppConstants.checkCodeCountdown>0){return;}
        AppConstants.checkCodeCountdown=60;
        tv_get_code.setText(AppConstants.checkCodeCountdown+"s");

        // 五位验证码 10000-99999
        int v = 10000 + new SecureRandom().nextInt(90000);
        checkCode = ""+v;

        // The countdown starts before the request is sent, so it runs whether or not the request
        // succeeds.
        startTimer();
        getCheckCode(application.getUserInfo().getUserId(),checkCode,et_account.getText().toString().trim());
    }


    /**
     * TimerTask runs on a background thread, so each tick is posted to the UI thread to update the
     * label. The first tick comes one second after scheduling. Starting at 60, the label shows
     * "59s", then "58s", and so on.
     */
    private void startTimer() {
        timer= new Timer();
        task= new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppConstants.checkCodeCountdown--;
                        tv_get_code.setText(AppConstants.checkCodeCountdown+"s");
                        // At 0 the timer is cancelled and the label goes back to the send-code
                        // text, which makes getcode accept taps again.
                        if(AppConstants.checkCodeCountdown<=0){
                            stopTimer();
                            tv_get_code.setText("发送验证码");
                        }
                    }
                });
            }};
        timer.schedule(task, 1000, 1000);//1秒后开始，每秒执行一次
    }

    /**
     * Can be called when no timer exists. Clearing the fields makes repeated calls do nothing.
     */
    private void stopTimer(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        if (task!=null){
            task.cancel();
            task=null;
        }
    }

    /**
     * Stops the ticks so no label updates arrive after destruction. The static countdown keeps the
     * value where it stopped, and the next initView resumes from it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
}
