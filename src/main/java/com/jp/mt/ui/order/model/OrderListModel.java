package com.jp.mt.ui.order.model;

import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.contract.OrderListContract;

import h.a_2;

import java.util.List;

public class OrderListModel implements OrderListContract.Model {
    @Override
    public a_2<List<MyOrder>> getData(String orderState, String searchKey, int pages) {
        return null;
    }
}
