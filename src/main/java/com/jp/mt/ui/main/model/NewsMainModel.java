/*
 * Produces the user's own news-channel list as a one-shot observable. Before emitting, it resets
 * the cached list to the channel manager's default set.
 */
package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.ACache;
import com.jp.mt.bean.NewsChannelTable;
import com.jp.mt.channel.ChannelManager;
import com.jp.mt.ui.main.contract.NewsMainContract;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class NewsMainModel implements NewsMainContract.Model{


    @Override
    public Observable<List<NewsChannelTable>> lodeMineNewsChannels() {
        return Observable.create(new Observable.OnSubscribe<List<NewsChannelTable>>() {
            @Override
            public void call(Subscriber<? super List<NewsChannelTable>> subscriber) {
                ArrayList<NewsChannelTable> mineNewsChannels =(ArrayList<NewsChannelTable>) ACache.get(BaseApplication.getAppContext()).getAsObject("CHANNEL_MINE");
                // the cached channels are always replaced by the default set
                mineNewsChannels= (ArrayList<NewsChannelTable>) ChannelManager.getMineChannels();
                // Writing the default set back under CHANNEL_MINE keeps the cache equal to what
                // subscribers receive.
                ACache.get(BaseApplication.getAppContext()).put("CHANNEL_MINE",mineNewsChannels);
                // Emits that one list and then completes, so each subscription yields exactly one
                // value.
                subscriber.onNext(mineNewsChannels);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main());
    }
}
