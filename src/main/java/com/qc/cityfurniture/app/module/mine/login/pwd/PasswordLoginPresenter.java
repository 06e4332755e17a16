/*
 * Presenter for password login; it posts phone and password, turns the response data into an
 * FToken, stores it, runs FTokenUtils' login-success step and then notifies the view.
 */
package com.qc.cityfurniture.app.module.mine.login.pwd;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

public class PasswordLoginPresenter extends BasePresent<IPasswordLoginView,IPasswordLoginModel> {

    /**
     * 用户登录
     * @param phone
     * @param pwd
     */
    public void doLoginByCode(String phone,final String pwd) {

        // POST_DO_LOGIN_BYPASSWORD_REQ carries both credentials; the outcome reaches the view only
        // through loginSuccess or loginFail below.
        doCommRequest(new REQ_Factory.POST_DO_LOGIN_BYPASSWORD_REQ(phone,pwd), true, true, new DoCommRequestInterface<BaseResponse,BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                // The token is parsed from baseResponse.datas and saved before doLoginSuccess is
                // called.
                FToken mToken = FToken.fromJSONAuto(baseResponse.datas, FToken.class);
                FTokenUtils.saveToken(mToken);
                 try {
                     // A ViewnullException from doLoginSuccess is swallowed, so the response is
                     // still returned and onSuccess can run.
                     FTokenUtils.doLoginSuccess(context(),mToken);
                 }catch (ViewnullException e){}

                return baseResponse;
            }
            @Override
            public void doStart() {
            }

            @Override
            public void onSuccess(BaseResponse bean) throws Exception {
                // The server's message is shown, then the view opens the main screen.
                T(bean.msg);
                view().loginSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Any request error is reported to the view as loginFail, with no details passed
                // on.
                view().loginFail();
            }
        });
    }

}
