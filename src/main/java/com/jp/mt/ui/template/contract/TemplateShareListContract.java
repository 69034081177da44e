/*
 * Declares the MVP contract for a paged list of shared ProductCards. The Presenter requests a page
 * for a user and type, and the View receives the cards with a type and message, plus scroll-to-top
 * and reload requests.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

/**
 * 专场列表接口
 */
public interface TemplateShareListContract {
    interface View extends BaseView {
        void returnTemplateListData(List<ProductCard> mode, int type, String message);
        public void scrolltoTop();
        public void reload();
    }
    interface Model extends BaseModel {
        Observable<List<ProductCard>> getTemplateListData(String user_id, String favorite, int type);

    }

    abstract class Presenter extends BasePresenter<TemplateShareListContract.View, TemplateShareListContract.Model> {
        public abstract void getTemplateListDataRequest(Context context, int user_id, int page, int type);

    }


}
