/*
 * Implements the order-list model contract; getData ignores its order state, search key and page
 * arguments and returns null.
 */
package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import rx.Observable;

import java.util.List;

public class OrderListModel implements OrderListContract.Model {
    @Override
    public Observable<List<MyOrder>> getData(String orderState, String searchKey, int pages) {
        return null;
    }
}
