/*
 * Runs the network steps of the SMS code screen using state the activity fills in: phone, action
 * type, bind type and any WeChat or QQ login response. getSmSCode sends a code and reports
 * getCodeSuccess. doLoginByCode logs in with phone and code, stores the returned token and reports
 * loginSuccess or loginFail. For social logins, doCheckSmsCode verifies the code and, on success,
 * doBindPhone binds the phone to that account and stores the token it returns.
 */
package com.qc.cityfurniture.app.module.mine.login.verifycode;

import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

public class VerifyCodePresenter extends BasePresent<IVerifyCodeView, IVerifyCodeModel> {

    /**
     * Target phone for every request; the activity sets it before any call.
     */
    public String phone;
    /**
     * 0、默认普通登录  1、微信 2、qq
     */
    public int actionType;

    /**
     * 绑定的类型
     * 1、微信 2、qq
     */
    public int bindType;

    /**
     * 微信登录成功的response
     */
    public PostWechatLoginResponse wxResponse;

    /**
     * QQ登录成功的response
     */
    public PostQQLoginResponse qqLoginResponse;


    public void getSmSCode() {
        // On success the view starts the resend countdown.
        doCommRequest(new REQ_Factory.POST_SEND_LOGINCODE_REQ(phone), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse datas) throws Exception {
                T(datas.msg);
                view().getCodeSuccess(phone);
            }

            @Override
            public BaseResponse doMap(BaseResponse datas) {
                return datas;
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 调用验证码登录接口
     */
    public void doLoginByCode(String code) {
        doCommRequest(new REQ_Factory.POST_DO_LOGIN_BYCODE_REQ(phone, code), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse datas) {
                // The token is saved before doLoginSuccess, so a ViewnullException there, which is
                // ignored, does not lose the saved token.
                FToken fToken = (FToken) FToken.fromJSONAuto(datas.datas, FToken.class);
                FTokenUtils.saveToken(fToken);
                try {
                    FTokenUtils.doLoginSuccess(context(), fToken);
                } catch (ViewnullException e) {

                }
                return datas;
            }

            @Override
            public void onSuccess(BaseResponse datas) throws Exception {
                T(datas.msg);
                view().loginSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request makes the screen clear the code input.
                view().loginFail();
            }
        });
    }

    /**
     * 微信登录绑定，验证码接口
     *
     * @param code
     */
    public void doCheckSmsCode(String code) {
        // The check request carries only phone and code.
        REQ_Factory.POST_CHECK_SMSCODE_REQ req = new REQ_Factory.POST_CHECK_SMSCODE_REQ();
        req.phone = phone;
        req.code = code;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse datas) {
                return datas;
            }

            @Override
            public void onSuccess(BaseResponse datas) throws Exception {
                // Binding starts only after the server accepts the code.
                doBindPhone();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void doBindPhone() {
        REQ_Factory.POST_DO_BINDPHONE_REQ req = new REQ_Factory.POST_DO_BINDPHONE_REQ();
        // The type is sent as text; for example, bindType 2 gives "2".
        req.type = bindType + "";
        if (1 == bindType) {
            // Without the stored WeChat response there is no openid to bind, so no request is
            // sent.
            if (wxResponse == null) {
                return;
            }
            req.param = wxResponse.wx_openid;
            req.nickname = wxResponse.nickname;
            req.headimgurl = wxResponse.headimgurl;

        } else if (2 == bindType) {
            if (qqLoginResponse == null) {
                return;
            }
            req.param = qqLoginResponse.qq_openid;
            req.nickname = qqLoginResponse.nickname;
            req.headimgurl = qqLoginResponse.headimgurl;
        }
        req.phone = phone;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse datas) throws Exception {
                T(datas.msg);
                // Binding ends in a login: the token returned by the bind call is stored the same
                // way as in doLoginByCode before the screen moves on.
                FToken fToken = (FToken) FToken.fromJSONAuto(datas.datas, FToken.class);
                FTokenUtils.saveToken(fToken);
                try {
                    FTokenUtils.doLoginSuccess(context(), fToken);
                } catch (ViewnullException e) {

                }
                view().loginSuccess();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
