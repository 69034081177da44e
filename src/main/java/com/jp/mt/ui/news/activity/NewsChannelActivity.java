package com.jp.mt.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.channel.ChannelManager;
import com.mt.yuanmai.R;

/**
 * The user's channels; says so when there are none.
 */
public class NewsChannelActivity extends BaseActivity {

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, NewsChannelActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_news_channel;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((NormalTitleBar) findViewById(R.id.toolbar)).setTitleText("频道管理");
        findViewById(R.id.tv_empty).setVisibility(ChannelManager.getMineChannels().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
