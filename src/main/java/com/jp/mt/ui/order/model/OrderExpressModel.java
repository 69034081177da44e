/*
 * Implements the express-order model contract with a getData that returns null for every order
 * state, search key and page number.
 */
package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderExpressContract;

import rx.Observable;

import java.util.List;

public class OrderExpressModel implements OrderExpressContract.Model {
    @Override
    public Observable<List<MyOrder>> getData(String orderState, String searchKey, int pages) {
        return null;
    }
}
