package com.jp.mt.ui.order.contract;

import android.content.Context;

import com.jaydenxiao.common.base.c_2;
import com.jaydenxiao.common.base.d_2;
import com.jaydenxiao.common.base.e_2;
import com.jp.mt.ui.order.bean.MyOrder;

import h.a_2;

import java.util.List;

//订单管理契约层
public interface OrderExpressContract {
    interface View extends e_2 {
        /**
         * Both results reach the view as plain strings.
         */
        void returnDeliveryList(String data);
        void returnUpdateOrderDeliveryResult(String data);
    }

    /**
     * Both requests return void, so any outcome comes back only through the View callbacks.
     */
    abstract class Presenter extends d_2<View, Model> {
        public abstract void UpdateOrderDelivery(final Context context,final String orderNo, final  int expressId,final String expressCode,final String expressSN,final int expressStatus);
        public abstract void GetDeliveryList(final Context context);
    }

    interface Model extends c_2 {
        /**
         * Same signature as OrderListContract.Model.getData.
         */
        a_2<List<MyOrder>> getData(String status, String start, int index);
    }
}
