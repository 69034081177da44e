/*
 * Supplies UserContract's Model under the name UsemrModel; its getData returns null rather than an
 * Observable.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.UserContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class UsemrModel implements UserContract.Model {
  @Override
  public Observable<List<MyOrder>> getData(String ordertype, String token, int page) {
    return null;
  }
}
