/*
 * Declares the pieces of the paged brand list: the presenter takes page index, page size and user
 * id, and the view receives a page of brands plus the server's total row count.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.brand.bean.Brand;

import rx.Observable;

import java.util.List;

public interface BrandListContract {

    interface View extends BaseView {
        /**
         * The view compares total with the items it already holds to decide whether more pages
         * remain.
         */
        void returnData(List<Brand> datas , int total,String imgRoot);
        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<List<Brand>> getData(String clssId, String key, int page);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(Context context,int pageIndex,int pageSize,int userId); //请求数据
    }
}
