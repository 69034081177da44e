/*
 * Defines the product screen's model-view-presenter contract, in which the Model yields product
 * data as an RxJava Observable of ProductInfo, the View receives results as a raw JSON string, and
 * the Presenter binds a View to a Model.
 */
package com.jp.mt.ui.goods.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.goods.bean.ProductInfo;

import rx.Observable;

public interface ProductContract {
    interface Model extends BaseModel {
        Observable<ProductInfo> getTemplateData(String product_id,String category_id,int template_id);
    }

    interface View extends BaseView {
        void returnProductInfo(String jsondata);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProductInfo(Context context, int which, int success_method);
    }
}
