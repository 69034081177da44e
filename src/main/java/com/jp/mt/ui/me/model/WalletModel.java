/*
 * Supplies WalletContract's Model; getData returns null, while WalletPresenter reaches the server
 * through HttpClient directly.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.WalletContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class WalletModel implements WalletContract.Model {
  @Override
  public Observable<List<MyOrder>> getData(String ordertype, String token, int page) {
    return null;
  }
}
