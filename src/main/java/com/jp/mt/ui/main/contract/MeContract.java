/*
 * Contract for the "me" screen's IM account. The presenter sends login or register requests
 * through the model and hands each result to the view. reloadUserInfo lets the presenter ask the
 * view to refresh after an account change.
 */
package com.jp.mt.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;

import rx.Observable;

public interface MeContract {
    interface Model extends BaseModel {
        /**
         * Login yields a typed ImUser payload, while registration yields an untyped BaseResult.
         */
        Observable<BaseResult<ImUser>> imLogin(String name, String pwd,String systype);
        Observable<BaseResult> imRegister(String name, String pwd,String systype,String tuijiancode);
    }

    interface View extends BaseView {
        void returnLoginResult(BaseResult<ImUser> im);
        void returnRegisterResult(BaseResult im);
        void reloadUserInfo();
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void imLoginRequest(String name, String pwd,String systype);
        /**
         * Registration takes an extra tuijiancode argument that login does not take.
         */
        public abstract void imRegisterRequest(String name, String pwd,String systype,String tuijiancode);
    }
}
