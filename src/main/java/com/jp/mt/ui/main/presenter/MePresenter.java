/*
 * Connects the Me screen to its model. Login and registration requests run through the model's
 * observables, and each reply goes straight to the view. A user-info reload event makes the view
 * refresh.
 */
package com.jp.mt.ui.main.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import rx.functions.Action1;

public class MePresenter extends MeContract.Presenter {

    @Override
    public void imLoginRequest(String phone, String key, String device) {
        // Each login reply reaches the view whole, without any check of its result code, and the
        // subscription is kept in mRxManage.
        mRxManage.add(mModel.imLogin(phone, key, device)
                .subscribe(new RxSubscriber<BaseResult<ImUser>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResult<ImUser> userInfoBaseResult) {
                        mView.returnLoginResult(userInfoBaseResult);
                    }
                    @Override
                    protected void _onError(String message) { }
                }));
    }

    @Override
    public void imRegisterRequest(String userName, String password, String confirmPassword, String phone) {
        mRxManage.add(mModel.imRegister(userName, password, confirmPassword,phone)
                .subscribe(new RxSubscriber<BaseResult>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResult baseResult) {
                        mView.returnRegisterResult(baseResult);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for the USER_INFO_RELOAD event after the base start-up; every such event,
        // whatever its payload, asks the view to reload user info.
        mRxManage.on(AppConstants.USER_INFO_RELOAD, new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.reloadUserInfo();
            }
        });
    }
}
