/*
 * Declares the pieces of the brand application screen. The view receives brand info as JSON and
 * the result of a franchiser or a supplier application as JSON plus a message. The presenter has
 * one request per action, keyed by user id. The model exposes a paged ProductCard Observable, and
 * BasePresenter pairs a View with a Model.
 */
package com.jp.mt.ui.brand.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

public interface BrandApplyContract {
    interface View extends BaseView {
        void returnBrandInfo(String json);
        void returnSubmitFranchiserApplyResult(String josn,String msg);
        void returnSubmitSupplierApplyResult(String json,String msg);
    }

    interface Model extends BaseModel {
        Observable<List<ProductCard>> getData(String classId, String brandId, int page);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void GetBrandInfo(Context context,int userId, String brandId);
        /**
         * A franchiser application carries free-form content, while a supplier application carries
         * a province instead; both also carry name, phone and address.
         */
        public abstract void SubmitFranchiserApply(Context context,int userId,String content,String name,String phone,String address);
        public abstract void SubmitSupplierApply(Context context,int userId,String province,String name,String phone,String address);
    }
}
