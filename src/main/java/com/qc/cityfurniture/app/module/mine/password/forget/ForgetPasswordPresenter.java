/*
 * Sends the two network requests of the forgotten-password flow through doCommRequest and reports
 * success back to the view. Both callbacks pass the response through doMap unchanged, hand its msg
 * to T, then call the matching view method: getCodeSuccess after the SMS-code request and
 * restSuccess after the reset.
 */
package com.qc.cityfurniture.app.module.mine.password.forget;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class ForgetPasswordPresenter extends BasePresent<IForgetPasswordView, IForgetPasswordModel> {

    //忘记密码调的获取手机验证码
    public void getSmSCode(String memPhone) {
        // The phone is sent exactly as received. The activity's countdown callback does not
        // validate it first.
        doCommRequest(new REQ_Factory.POST_SEND_LOGINCODE_REQ(memPhone), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().getCodeSuccess();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    //忘记密码接口
    public void doResetPassword(String phone, String code, String new_pwd, String affirm_pwd) {
        // This class never compares new_pwd with affirm_pwd; both go into the request unchanged.
        doCommRequest(new REQ_Factory.POST_DO_RESET_PASSWORD_REQ(phone, code, new_pwd, affirm_pwd), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().restSuccess();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

}
