/*
 * Posts the phone and password check through doCommRequest and maps the outcome onto verifyResult.
 * Success yields true, which finishes the activity with RESULT_OK, and any error yields false,
 * which clears the password field. doMap returns the response unchanged.
 */
package com.qc.cityfurniture.app.module.other.pswverify;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class PasswordVerifyPresenter extends BasePresent<IPasswordVerifyView, BaseModel> {

    //验证手机号密码
    public void doVerify(String phone, String password) {
        doCommRequest(new REQ_Factory.POST_CHECK_USER_PASSWORD_REQ(phone, password), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                view().verifyResult(true);
            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the phone presenter, errors are reported here, so the view can reset its
                // input.
                view().verifyResult(false);
            }

            @Override
            public void doStart() {

            }
        });
    }
}
