/*
 * Declares the MVP contract for the team screen: a presenter fetches one page of list data by type
 * and hands the View the reply as a plain string.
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
  * @Description:    我的团队
  */
public interface TeamContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    /**
     * Gets the reply unparsed; decoding it is the view's job.
     */
    void returnData(String data);
  }

  interface Model extends BaseModel {
    Observable<List<MyOrder>> getData(String ordertype, String token, int page);
  }

  abstract class  Presenter extends BasePresenter<View,Model>{
    //获取列表数据
    public abstract void getDataRequest(final Context mContext, final int type, final int page, final int pageSize);
  }
}
