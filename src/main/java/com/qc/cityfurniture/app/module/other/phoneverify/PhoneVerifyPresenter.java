/*
 * Sends the two phone verification requests through doCommRequest and reports successes back to
 * IPhoneVerifyView. getSmSCode posts the cached user's phone; on success it passes the server
 * message to T and calls getCodeSuccess so the activity can start its countdown. doVerify posts
 * the entered code and calls verifyResult(true) on success. Both doMap callbacks pass the response
 * through unchanged, and both onError callbacks are empty, so failures reach the view through
 * neither callback.
 */
package com.qc.cityfurniture.app.module.other.phoneverify;

import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class PhoneVerifyPresenter extends BasePresent<IPhoneVerifyView, BaseModel> {

    public void getSmSCode() {
        // Stays empty when context() throws ViewnullException, and the request is still sent with
        // that empty phone.
        String phone = "";
        try {
            phone = FCacheUtils.getUserInfo(context()).phone;
        } catch (ViewnullException e) {

        }
        doCommRequest(new REQ_Factory.POST_SEND_LOGINCODE_REQ(phone), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                view().getCodeSuccess("");
            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }
        });
    }

    //验证手机号SMSCode
    public void doVerify(String code) {
        // Only the code is sent; the phone is not part of this request.
        doCommRequest(new REQ_Factory.POST_CHECK_USER_SMSCODE_REQ(code), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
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

            }

            @Override
            public void doStart() {

            }
        });
    }
}
