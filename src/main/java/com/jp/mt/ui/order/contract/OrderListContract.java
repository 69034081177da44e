/*
 * Declares the view, presenter and model roles for an order list. The presenter's getDataRequest
 * loads a page filtered by type, date range and customer. The view then receives the parsed
 * orders, the page number and the raw text through returnData.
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
public interface OrderListContract {
    interface View extends BaseView {
        void returnData(List<MyOrder> info, int page, String data);
        void returnUpdateOrderStatusOrInfo(String result);
        void reload(Object object);
        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDataRequest(final Context context, final int type, final int page ,String start, String end, String customerId);
        /**
         * The outcome of a status or info change comes back through returnUpdateOrderStatusOrInfo
         * as raw text.
         */
        public abstract void UpdateOrderStatusOrInfo(final Context context, final int status,final String orderNo,final String info);
    }

    interface Model extends BaseModel {
        Observable<List<MyOrder>> getData(String status, String start, int index);
    }
}
