/*
 * Declares the view, presenter and model roles for order delivery. The presenter's
 * UpdateOrderDelivery and GetDeliveryList answer through the view's
 * returnUpdateOrderDeliveryResult and returnDeliveryList, which receive the raw response text.
 */
package com.jp.mt.ui.order.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

//订单管理契约层
public interface OrderExpressContract {
    interface View extends BaseView {
        void returnDeliveryList(String data);
        void returnUpdateOrderDeliveryResult(String data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void UpdateOrderDelivery(final Context context,final String orderNo, final  int expressId,final String expressCode,final String expressSN,final int expressStatus);
        public abstract void GetDeliveryList(final Context context);
    }

    interface Model extends BaseModel {
        /**
         * Emits the order list asynchronously as an rx Observable for a status, start value and
         * page index.
         */
        Observable<List<MyOrder>> getData(String status, String start, int index);
    }
}
