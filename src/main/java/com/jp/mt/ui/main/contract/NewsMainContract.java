/*
 * Contract pairing a model that emits the channel list (lodeMineNewsChannels) with a presenter
 * that fetches a message count. The view receives only a send_time string through
 * returnMessageCount.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.NewsChannelTable;

import rx.Observable;

import java.util.List;

public interface NewsMainContract {
    interface Model extends BaseModel {
        Observable<List<NewsChannelTable>> lodeMineNewsChannels();
    }


    interface View extends BaseView {
        void returnMessageCount(String send_time);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * flag is declared final so anonymous callbacks inside implementations can capture it.
         */
        public abstract void getMessageCount(Context context, final int flag);
    }
}
