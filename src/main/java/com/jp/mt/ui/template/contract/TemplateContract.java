/*
 * Declares the MVP contract for one template screen. The View receives results such as the
 * ProductCard, order and share-log replies, a user-info reload and a scroll-to-top request. The
 * Model returns an RxJava Observable of TempletResult. The Presenter is an abstract BasePresenter
 * bound to this View and Model, and it declares the network actions.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.TempletResult;

import rx.Observable;

/**
 * 模板接口
 */
public interface TemplateContract {
    interface View extends BaseView {
        void returnTemplateData(ProductCard mode);
        void reloadUserInfo(Object result);
        void returnSubmitOrderSingleResult(String result,String type);
        public void returnSubmitShareLogsResult(String result);
        public void scrolltoTop();
        void returnTemplateList(String result);
    }
    interface Model extends BaseModel {
        /**
         * Ids are Strings here but ints in the Presenter methods, so a presenter must convert them
         * before calling the Model.
         */
        Observable<TempletResult> getTemplateData(String template_id, String goodsId, int type);

    }

    abstract class Presenter extends BasePresenter<TemplateContract.View, TemplateContract.Model> {
        public abstract void getTemplateRequest(Context context, int template_id,int goodsId) ;
        public abstract void GetTemplateByGoodsId(Context context,  int template_id ,int goodsId) ;
        public abstract void getProductInfoRequest(Context context,  int user_id ,int goods_id,String goods_style_type);
        /**
         * Carries every field of a single order, including delivery address, size in width and
         * height, and count; the outcome is reported back through returnSubmitOrderSingleResult
         * with a type string.
         */
        public abstract void SubmitOrderSingle(Context context, int user_id, int goods_id, String phonenumber, String name,
                                               String province, String city, String area, String deliveryaddress, String unionid,
                                               String device_id, float width, float height, int goods_count, String order_type);
        /**
         * The result comes back to the View as a String through returnSubmitShareLogsResult.
         */
        public abstract void submitShareLogs(Context context, int user_id, String area,
                                             int goods_id, int card_id, int share_count,int type, int is_free);
    }


}
