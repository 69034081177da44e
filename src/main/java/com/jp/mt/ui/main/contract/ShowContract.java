package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * 秀场列表接口
 */
public interface ShowContract {
    interface View extends BaseView {
        /**
         * The raw reply body of GetShowList; the view parses it.
         */
        void returnShowListData(String result);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<ShowContract.View, ShowContract.Model> {
        /**
         * dataType 0 lists every listed show, 1 only the user's own.
         */
        public abstract void GetShowList(Context context, int page, int userId, int dataType);
    }
}
