/*
 * Declares the MVP contract for the personal center screen, where a presenter loads the user and
 * submits a team join, passing both results to the View.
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
  * @Description:    个人中心
  */
public interface UserContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    void returnUserInfo(UserInfo data);
    /**
     * Receives the join outcome as a code and description pair.
     */
    void returnJoinTeamResult(String code, String desc);
  }

  interface Model extends BaseModel {
    /**
     * The parameter names differ from those in UsemrModel's override; Java matches an override by
     * parameter types only.
     */
    Observable<List<MyOrder>> getData(String key, String userId, int i);
  }

  abstract class  Presenter extends BasePresenter<UserContract.View,UserContract.Model>{
    public abstract void getUserInfoRequest(Context mContext, int userId);
    public abstract void joinTeam(final Context mContext, final int userId, final int teamCode, final int formTeamId);
  }
}
