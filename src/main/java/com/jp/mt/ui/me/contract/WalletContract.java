/*
 * Declares the MVP contract for the wallet screen: WalletPresenter loads the user and pages of
 * money log entries, and asks the View to reload user info whenever a refresh event arrives.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.MoneyLog;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
  * @Description:    我的钱包
  */
public interface WalletContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    void returnUserInfo(UserInfo userInfo);
    void reloadUserInfo();
    /**
     * list holds the requested page's entries; rowCount is the reply's total row count, or 0 when
     * the reply has none.
     */
    void returnData(List<MoneyLog> list, int rowCount);
  }

  interface Model extends BaseModel {
    Observable<List<MyOrder>> getData(String ordertype, String token, int page);
  }

  abstract class  Presenter extends BasePresenter<View,Model>{
    //获取用户信息
    public abstract void getUserInfoRequest(Context mContext, int userId);
    public abstract void getDataRequest(final Context mContext, final int page, final int page_size, final int userId);
  }
}
