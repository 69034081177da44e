/*
 * Defines the MVP contract for the address list screen: the View receives results, the Model
 * exposes an order query, and the Presenter issues the address requests. AddressPresenter calls
 * the View's return methods from its HTTP callbacks, and calls reload whenever an address refresh
 * event arrives after its onStart has run.
 */
package com.jp.mt.ui.me.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.MyOrder;

import rx.Observable;

import java.util.List;

/**
  * @Description:    地址列表
  */
public interface AddressContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中
  interface View extends BaseView{
    /**
     * Filled by AddressPresenter with the user from the GetUserInfo reply's BaseResult wrapper.
     */
    void returnUserInfo(UserInfo data);
    /**
     * Called by the presenter each time the RELOAD_ADDRESS event fires, once onStart has
     * registered for it.
     */
    void reload();
    void returnDeleteAddress(BaseResult result);
    void returnAddAddress(BaseResult result);
    void returnSetDefaultAddress(BaseResult result);
    /**
     * Receives the search endpoint's reply as an unparsed string; decoding it is left to the view.
     */
    void returnAddressList(String listJson);
    void returnUpdateAddress(BaseResult result);
  }

  interface Model extends BaseModel {
    Observable<List<MyOrder>> getData(String ordertype, String token, int page);
  }

  abstract class  Presenter extends BasePresenter<View,Model>{
    //获取用户信息
    public abstract void getUserInfoRequest(final Context mContext, final int userId);
    public abstract void deleteAddress(final Context mContext, final String addressId, final int userId);
    public abstract void addAddress(final Context mContext, final String userAddressInfo, final int userId);
    /**
     * pageIndex and keyword travel as text form fields, so a null keyword is sent as the text
     * null.
     */
    public abstract void getAddressList(final Context mContext, final int userId, final int pageIndex, final String keyword);
    public abstract void updateAddress(final Context mContext, final String userAddressInfo, final int userId);
    public abstract void setDefaultAddress(final Context mContext, final String addressId, final int userId);
  }
}
