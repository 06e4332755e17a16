package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class ManagerKeyCodeSetPresenter extends BasePresent<IManagerKeyCodeSetView, BaseModel> {

    DoorLockDeviceBean doorLockDeviceBean;

    /**
     * Requires doorLockDeviceBean to be set first; doBusiness sets it before any click can reach
     * here. The changeType value is sent as given, and the activity always passes "1". The request
     * goes out even when the screen is already gone, as the lock already holds the new passcode.
     */
    public void changeAdminPsw(final String psw, String changeType) {
        REQ_Factory.POST_DOORLOCK_MODIFY_ADMIN_PSW_REQ req = new REQ_Factory.POST_DOORLOCK_MODIFY_ADMIN_PSW_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.password = psw;
        req.changeType = changeType;
        doStaticCommRequest(anyContext(), req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse resp) throws Exception {
                T(resp.msg);
                // noKeyPwd changes only after the server accepts the request. A failed request
                // leaves the bean holding the old value.
                doorLockDeviceBean.noKeyPwd = psw;
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse resp) {
                return resp;
            }
        });
    }
}
