/*
 * Presenter for the other-login screen; it sends the phone number through doCommRequest and
 * reports success to the view.
 */
package com.qc.cityfurniture.app.module.mine.login.other;

import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class OtherLoginPresenter extends BasePresent<IOtherLoginView,IOtherLoginModel> {


    /**
     * 获取验证码
     * @param phone
     */
    public void getSmSCode(final String phone) {
        // POST_SEND_LOGINCODE_REQ carries the number; phone is final so the anonymous callback can
        // pass it to getCodeSuccess.
        doCommRequest(new REQ_Factory.POST_SEND_LOGINCODE_REQ(phone), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                // No transformation is needed; the raw response reaches onSuccess.
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse bean) throws Exception {
                // The server's message is toasted before the view moves on to code entry.
                T(bean.msg);
                view().getCodeSuccess(phone);
            }

            @Override
            public void doStart() {

            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
