package com.jp.mt.ui.goods.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.ui.goods.bean.ProductInfo;

import h.a_2;

public interface ProductContract {
    interface Model extends c_2 {
        /**
         * All three ids are passed through together for one product lookup.
         */
        a_2<ProductInfo> getTemplateData(String product_id,String category_id,int template_id);
    }

    interface View extends e_2 {
        /**
         * The view gets the product as a JSON string, not as a ProductInfo.
         */
        void returnProductInfo(String jsondata);
    }

    abstract class Presenter extends d_2<View, Model> {
        public abstract void getProductInfo(Context context, int which, int success_method);
    }
}
