/*
 * Declares the pieces of a single brand's goods page. The presenter requests one page for a user
 * and brand, and the view receives the raw response JSON and a scroll-to-top signal.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface BrandContract {
    interface View extends BaseView {
        void returnData(String json);
        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<List<ProductCard>> getData(String clssId, String key, int page);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The parameter order is user id, then page index, unlike BrandListContract, which puts
         * page index first.
         */
        public abstract void getDataRequest(Context context,int userId,int pageIndex, String brandId); //请求数据
    }
}
