/*
 * Sends the chosen auto-lock period for one lock to the server and, on success, reports back
 * through setResult(true). doorLockDeviceBean must be set before setAutoLock is called.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockAutoLockSetPresenter  extends BasePresent<IDoorLockAutoLockSetView, BaseModel> {

    DoorLockDeviceBean doorLockDeviceBean;

    /**
     * seconds is the period as text, with -1 meaning off as the activity uses it; type is passed
     * through unchanged. Failure is not reported to the view, so the activity's confirmed position
     * stays where it was.
     */
    public void setAutoLock(String seconds,String type){
        REQ_Factory.POST_DOORLOCK_AUTOCLOSE_REQ req=new REQ_Factory.POST_DOORLOCK_AUTOCLOSE_REQ();
        req.lockId=doorLockDeviceBean.lockId;
        req.seconds=seconds;
        req.type=type;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                T(baseResponse.msg);
                view().setResult(true);
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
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
