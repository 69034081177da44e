/*
 * Shows the user's channels as a plain list of names. initView installs an adapter that reads the
 * channels field on every call, then subscribes to NewsMainModel's lodeMineNewsChannels. When the
 * list arrives, the field is replaced and the adapter notified. This ordering lets the screen
 * start out empty and fill in once the data comes.
 */
package com.jp.mt.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.bean.NewsChannelTable;
import com.jp.mt.ui.main.model.NewsMainModel;
import com.mt.yuanmai.R;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: lists the user's channels (NewsMainModel's mine channels).
 */
public class NewsChannelActivity extends BaseActivity {
    /**
     * Starts empty, so the list shows no rows until the subscription delivers.
     */
    private List<NewsChannelTable> channels = new ArrayList<>();

    public static void startAction(Context context) {
        Intent intent = new Intent(context, NewsChannelActivity.class);
        context.startActivity(intent);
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
        ((NormalTitleBar) findViewById(R.id.ntb)).setTitleText("频道管理");
        final RecyclerView rv = (RecyclerView) findViewById(R.id.rv_channel);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news_channel, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(channels.get(position).getNewsChannelName());
            }

            @Override
            public int getItemCount() {
                return channels.size();
            }
        });
        // The subscription is registered with mRxManager, which BaseActivity provides.
        mRxManager.add(new NewsMainModel().lodeMineNewsChannels().subscribe(new Action1<List<NewsChannelTable>>() {
            @Override
            public void call(List<NewsChannelTable> list) {
                // The delivered list replaces the field rather than being copied into it; the
                // adapter then reads the new list through the channels field.
                channels = list;
                rv.getAdapter().notifyDataSetChanged();
            }
        }));
    }
}
