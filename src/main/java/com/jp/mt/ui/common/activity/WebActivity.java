/*
 * Shows a web page in a WebFragment under a title bar, optionally with a share button. startAction
 * packs the URL, title, top-padding flag and a share JSON string into the intent. initView passes
 * the first three to the fragment, then calls initShareURL. When the JSON parses, a tap on the
 * share icon fills the user id into the share URL and hands title, description, URL and an image
 * to SharePopup.
 */
package com.jp.mt.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.ui.main.bean.ShareURL;
import com.mt.yuanmai.R;

public class WebActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    private String url="";
    private String title = "";
    private boolean paddingTop = false;

    private WebFragment mWebFragment;
    private FragmentTransaction transaction;
    private SharePopup shareManager;
    private AppApplication application;

    /**
     * param is shown as the page title; shareContent is ShareURL JSON, and null or empty means no
     * share icon.
     */
    public static void startAction(Context context, String url, String param, boolean paddingTop, String shareContent) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", param);
        intent.putExtra("paddingTop", paddingTop);
        intent.putExtra("shareContent", shareContent);
        context.startActivity(intent);
    }

    private void initShareURL() {
        try
        {
            String shareContent = getIntent().getStringExtra("shareContent");
            if(shareContent != null && !shareContent.equals("")){

                final ShareURL mShareURL = JsonUtils.fromJson(shareContent, ShareURL.class);
                if(mShareURL != null){
                    shareManager = new SharePopup(this);

                    ntb.setRightImagSrc(R.drawable.icon_share_peach);
                    ntb.setRightImagVisibility(true);
                    ntb.setOnRightImagListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read at tap time, and String.replace swaps every "{uid}",
                            // so the link names whoever is signed in when sharing.
                            final String shareUrl = mShareURL.getUrl().replace("{uid}", "" + application.getUserInfo().getUserId());
                            String cover_image = mShareURL.getCover_image();
                            // An empty cover uses the bundled logo at once. Otherwise the share
                            // data is set only after Glide delivers the bitmap.
                            if(cover_image.equals("")){
                                shareManager.setShareResource(mShareURL.getShare_title(), mShareURL.getDesc(), shareUrl, R.mipmap.logo_whitebg, mShareURL.getShare_title_circle());
                            }else {
                                RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
                                requestBuilder.load(cover_image);
                                requestBuilder.into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        shareManager.setShareBitmap(mShareURL.getShare_title(), mShareURL.getDesc(), shareUrl, resource);
                                    }
                                });

                             }
                        }
                    });
                }
            }
        } catch (Exception e) {}
    }



    @Override
    public int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Assigned before initShareURL, because the share listener reads the user id from it.
        application = (AppApplication) getApplication();

        StatusBarUtil.setGrayStatusBar(this, null , false );

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        paddingTop = getIntent().getBooleanExtra("paddingTop",false);

        ntb.setTitleText(title);

        mWebFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("paddingTop", paddingTop);
        mWebFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the tagged fragment already exists, so no second one is added; commit
        // then runs an empty transaction.
        if (getSupportFragmentManager().findFragmentByTag("mWebFragment") == null) {
            transaction.add(R.id.fl_body, mWebFragment, "mWebFragment");
        }
        transaction.commit();

        initShareURL();
    }




    /**
     * Reached through the bound tv_back listener; only tv_back finishes the activity.
     */
    @Override
    @OnClick(R.id.tv_back)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back)
            finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
