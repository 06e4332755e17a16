/*
 * Sends the SMS code request and the phone-change request through doCommRequest and reports each
 * outcome to IUserPhoneModifyView. Both requests pass the response through doMap unchanged and
 * hand its msg to T on success. A successful change also rewrites the phone in the cached user
 * info, which UserPhoneBaseAct reads to show the current number.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.modify;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

/**
 * 更改手机 2
 */
public class UserPhoneModifyPresenter extends BasePresent<IUserPhoneModifyView, BaseModel> {
    //获取短信验证码
    public void getSmSCode(String newPhone) {
        REQ_Factory.POST_SEND_LOGINCODE_REQ req = new REQ_Factory.POST_SEND_LOGINCODE_REQ(newPhone);
        // onError is empty here, so a failed code request never calls getCodeSuccess and the
        // countdown is not told of success.
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().getCodeSuccess(newPhone);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }
        });
    }

    public void doChangePhone(final String newPhone, String code) {
        REQ_Factory.POST_CHANGE_USER_PHONE_REQ req = new REQ_Factory.POST_CHANGE_USER_PHONE_REQ(newPhone, code);
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                // The cache is updated only when user info exists; changeResult(true) is still
                // sent when it does not.
                FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(context());
                if (null != userInfoBean) {
                    userInfoBean.setPhone(newPhone);
                    FCacheUtils.saveUserInfo(context(), userInfoBean);
                }
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {
                // A failed change reports false, which leaves UserPhoneModifyAct open for another
                // try.
                view().changeResult(false);
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }
        });
    }

}
