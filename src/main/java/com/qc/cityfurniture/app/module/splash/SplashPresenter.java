/*
 * Logs in with a user id through a single request. The response's datas are parsed into a token
 * and saved before success handling. The view then hears loginSuccess or loginFail.
 */
package com.qc.cityfurniture.app.module.splash;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

public class SplashPresenter extends BasePresent<ISplashView, ISplashModel> {
    public void doLoginByLocalPhone(String user_id){
        // doMap returns the response unchanged after its side effects, and that value is what
        // onSuccess receives.
        doCommRequest(
        new REQ_Factory.POST_DO_LOGIN_BYLOCALPHONE_REQ(user_id),
                true,
                true,
                new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                // The token is saved before the login bookkeeping, so it stays stored even if that
                // step throws.
                FToken token = (FToken) FToken.fromJSONAuto(baseResponse.datas, FToken.class);
                FTokenUtils.saveToken(token);
                // A ViewnullException here is ignored, so the mapped response still continues on.
                try {
                    FTokenUtils.doLoginSuccess(context(), token);
                } catch (ViewnullException e) {
                }
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                T(data.msg);
                view().loginSuccess();
            }

            @Override
            public void onError(Throwable t) {
                // Any Throwable delivered here is reported only as loginFail, and its details are
                // discarded.
                view().loginFail();
            }
        });
    }
}
