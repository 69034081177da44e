/*
 * Supplies InfoEditContract's Model; getData returns null, while InfoEditPresenter reaches the
 * server through HttpClient directly.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class InfoEditModel implements InfoEditContract.Model {
  @Override
  public Observable<List<MyOrder>> getData(String ordertype, String token, int page) {
    return null;
  }
}
