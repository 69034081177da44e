/*
 * Builds the Me screen's login and registration requests as observables. Each one sends a named
 * action and its arguments to the base URL through the server API and types the reply as a result
 * wrapper.
 */
package com.jp.mt.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jp.mt.api.ServerApi;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.contract.MeContract;

import rx.Observable;
import rx.functions.Func1;

public class MeModel implements MeContract.Model {

    @Override
    public Observable<BaseResult<ImUser>> imLogin(String phone, String key, String device) {

        // Arguments follow the action name in the order phone, key, device. The map hands back its
        // input unchanged, so it only fixes the result type.
        return ServerApi.create(4).request(ServerApi.getBaseUrl(),"Login",phone,key,device)
                .map(new Func1<BaseResult<ImUser>, BaseResult<ImUser>>() {
                    @Override
                    public BaseResult<ImUser> call(BaseResult<ImUser> userInfoBaseResult) {
                        return userInfoBaseResult;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseResult> imRegister(String userName, String password, String confirmPassword,String phone) {

        return ServerApi.create(4).request(ServerApi.getBaseUrl(),"Register",userName,password,confirmPassword,phone, password)
                .map(new Func1<BaseResult,BaseResult>() {
                    @Override
                    public BaseResult call(BaseResult baseResult) {
                        return baseResult;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
