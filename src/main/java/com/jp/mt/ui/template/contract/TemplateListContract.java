/*
 * Declares the MVP contract for a paged template list. The Model emits a List of ProductCard, but
 * the View receives the list result as a single String, so the presenter decides how to turn one
 * into the other.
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
public interface TemplateListContract {
    interface View extends BaseView {
        void returnTemplateListData(String mode);
        public void scrolltoTop();
        public void reload();
    }
    interface Model extends BaseModel {
        Observable<List<ProductCard>> getTemplateListData(String user_id, String sort_type, int type);

    }

    abstract class Presenter extends BasePresenter<TemplateListContract.View, TemplateListContract.Model> {
        /**
         * Takes a page number that the Model signature does not take, so paging is handled by the
         * presenter.
         */
        public abstract void getTemplateListDataRequest(Context context, int user_id, int page, int type);

    }


}
