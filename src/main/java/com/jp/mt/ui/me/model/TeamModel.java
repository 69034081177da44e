/*
 * Supplies TeamContract's Model with a getData that returns null rather than an Observable.
 */
package com.jp.mt.ui.me.model;

import com.jp.mt.ui.me.contract.TeamContract;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

public class TeamModel implements TeamContract.Model {
  @Override
  public Observable<List<MyOrder>> getData(String ordertype, String token, int page) {
    return null;
  }
}
