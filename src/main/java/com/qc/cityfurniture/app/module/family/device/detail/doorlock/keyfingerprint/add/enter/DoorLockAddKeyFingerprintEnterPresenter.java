/*
 * Holds the lock, the enrolment request and the SDK's total press count for the enrolment screen,
 * and sends the finished request to the server. addKeyFingerprint puts the fingerprint number on
 * the shared request and reports success or failure back through addResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockAddKeyFingerprintEnterPresenter extends BasePresent<IDoorLockAddKeyFingerprintEnterView, BaseModel> {


    DoorLockDeviceBean doorLockDeviceBean;
    REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ req;

    /**
     * The activity writes checkTotalCount when the SDK enters add mode and reads it back for its
     * progress text.
     */
    int codeType, checkTotalCount;

    public void addKeyFingerprint(String fingerprintNumber) {
        if (req == null)
            return;
        // The number goes onto the same req object the activity filled, so all of its earlier
        // fields are sent in this one request.
        req.fingerprintNumber = fingerprintNumber;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse,String>() {
            @Override
            public void onError(Throwable ex) {
                view().addResult(false);
            }

            @Override
            public void onSuccess(String ok) throws Exception {
                // On success the server message picked out by doMap is shown, then the view closes
                // the add pages.
                T(ok);
                view().addResult(true);
            }

            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }
        });
    }

}
