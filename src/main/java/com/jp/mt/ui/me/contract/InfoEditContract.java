/*
 * Declares the MVP contract for the profile editing screen: the presenter loads the user, pays an
 * order from the wallet and saves one profile field, reporting each outcome through the View's
 * methods.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
  * @Description:    信息修改
  */
public interface InfoEditContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    void returnUserInfo(UserInfo userInfo);
    void reloadUserInfo();
    /**
     * Gets the raw reply text when the pay request succeeds, or "-1" when it fails.
     */
    void returnPayResult(String code);
    /**
     * code is the reply's result code as text, or "-1" with a save-failed message when no result
     * could be read.
     */
    void returnUpdateUserInfo(String code, String desc);
  }

  interface Model extends BaseModel {
    Observable<List<MyOrder>> getData(String ordertype, String token, int page);
  }

  abstract class  Presenter extends BasePresenter<View,InfoEditContract.Model>{
    //获取用户信息
    public abstract void getUserInfoRequest(final Context mContext, final int userId);
    public abstract void pay(final Context mContext, final String orderNo, final int userId);
    public abstract void updateUserInfo(final Context mContext, final int userId, final int type, final String content);
  }
}
