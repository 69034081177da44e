/*
 * Supplies AddressContract's Model; its getData returns null, and AddressPresenter sends its
 * requests through HttpClient instead.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class AddressModel implements AddressContract.Model {
  @Override
  public Observable<List<MyOrder>> getData(String ordertype, String token, int page) {
    return null;
  }
}
