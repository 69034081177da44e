/*
 * Runs the start-up chain signIn, wxLogin, getAppConfig, MainActivity, each step started only by
 * the success of the one before. signIn uses the user saved in the local database if there is one,
 * otherwise it asks WeChat, and it hands openid, nickname and avatar to the "WxLogin" request.
 * Success stores the user in the application and the database; getAppConfig then reads the user id
 * from the application. Any failure stops the chain and writes the reason plus a tap-to-retry hint
 * into tv_msg, whose click starts again at signIn.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.mt.yuanmai.R;

import signin.WeChatSignIn;

/**
 * Start screen: signs the user in (the saved user again, otherwise through WeChat), loads the app
 * config, then opens MainActivity. A failure is shown; tapping the message tries again.
 */
public class SplashActivity extends BaseActivity {
    private TextView tv_msg;
    private AppApplication application;
    /**
     * Holds the last signed-in user as JSON; an empty string from getUser means none is saved.
     */
    private DatabaseHelper mSQLHelper;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        mSQLHelper = new DatabaseHelper(this);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        signIn();
    }

    private void signIn() {
        tv_msg.setText("正在登录…");
        // A saved user skips the WeChat step and signs in again with its stored openid, nickname
        // and avatar.
        String saved = mSQLHelper.getUser();
        if (!saved.equals("")) {
            UserInfo user = JsonUtils.fromJson(saved, UserInfo.class);
            wxLogin(user.getOpenid(), user.getNick_name(), user.getHeadimgurl());
            return;
        }
        WeChatSignIn.signIn(this, new WeChatSignIn.Callback() {
            @Override
            public void onSignedIn(String openid, String nickName, String headImgUrl) {
                wxLogin(openid, nickName, headImgUrl);
            }
        });
    }

    private void wxLogin(final String openid, String nickName, String headImgUrl) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("openid", openid);
        // A null nickname or avatar is sent as an empty string.
        params.put("nick_name", nickName == null ? "" : nickName);
        params.put("headimgurl", headImgUrl == null ? "" : headImgUrl);
        HttpClient.getInstance(this).request(this, "WxLogin", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestType) {
                BaseResult<UserInfo> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<UserInfo>>() {
                        }.getType());
                // A result code of 1 or more counts as success; anything lower shows the server's
                // description.
                if (result.getResultCode() >= 1) {
                    application.setUserInfo(result.getData());
                    // Saving the returned user here lets the next start, or a retry, skip WeChat.
                    mSQLHelper.saveUser(openid, "", JsonUtils.toJson(result.getData()));
                    getAppConfig();
                } else {
                    showFailure(result.getResultDesc());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showFailure("网络连接失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getAppConfig() {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // This must run only after wxLogin has stored the user in the application.
        params.put("userId", "" + application.getUserInfo().getUserId());
        HttpClient.getInstance(this).request(this, "GetAppConfig", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestType) {
                BaseResult<AppVersionResult> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<AppVersionResult>>() {
                        }.getType());
                if (result.getResultCode() >= 1) {
                    application.setAppConfig(result.getData());
                    MainActivity.startAction(SplashActivity.this);
                    // The splash finishes, so back from MainActivity does not return to it.
                    finish();
                } else {
                    showFailure(result.getResultDesc());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
                showFailure("网络连接失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showFailure(String msg) {
        // Shows the message followed by a "tap to retry" hint; tapping tv_msg restarts the chain
        // from signIn.
        tv_msg.setText(msg + "，点击重试");
    }
}
