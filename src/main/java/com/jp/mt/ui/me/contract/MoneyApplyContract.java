/*
 * Declares the MVP contract for the withdrawal request screen, where a presenter loads a paged,
 * status-filtered list and submits an amount together with bank details.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
  * @Description:    金额申请
  */
public interface MoneyApplyContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    
    /**
     * Receives the list reply as an unparsed string.
     */
    void returnListData(String listJson);
    void returnSubmitMoneyApply(String code, String desc);
  }

  interface Model extends BaseModel {
    Observable<List<MyOrder>> getData(String ordertype, String token, int page);
  }

  abstract class  Presenter extends BasePresenter<View,Model>{
    public abstract void getListRequest(final Context mContext, final int page, final int pageSize, final int status);
    /**
     * applyMoney is a String, so no numeric check happens at this layer.
     */
    public abstract void submitMoneyApply(final Context mContext, final int userId, final String applyMoney, final String bankCode, final String bankAccount, final String bankOwner, final String bankName);
  }
}
