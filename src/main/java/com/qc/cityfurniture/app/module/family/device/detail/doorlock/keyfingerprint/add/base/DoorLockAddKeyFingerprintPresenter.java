/*
 * Holds the add-fingerprint form state, which the activity reads and writes directly through
 * package-visible fields. addKeyFingerprint builds a type "1" add request from that state and its
 * arguments, sends it through doCommRequest, and reports the outcome through view().addResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean.SetEffectTimeResultBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class DoorLockAddKeyFingerprintPresenter extends BasePresent<IDoorLockAddKeyFingerprintView, BaseModel> {
    DoorLockDeviceBean doorLockDeviceBean;
    public String fingerprintType; // 1: 永久或有效期 4: 周期

    /**
     * Both dates stay null until picked. The activity's pickers keep the end later than the start.
     */
    Date startDate;
    Date endDate;
    int codeType;// 1 永久 0 有效期

    public SetEffectTimeResultBean setEffectTimeResultBean;

    /**
     * The request always uses type "1". The times are sent as decimal strings, for example stime
     * 5000 becomes "5000". lockId comes from doorLockDeviceBean, so that bean must be set first.
     */
    public void addKeyFingerprint(String fingerprintNumber, String name, String password, long stime, long etime) {
        REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ add_password_req = new REQ_Factory.POST_DOORLOCK_ADD_KEYFINGERRINT_REQ();
        add_password_req.lockId = doorLockDeviceBean.lockId;
        add_password_req.fingerprintNumber = fingerprintNumber;

        add_password_req.fingerprintType = "1";
        add_password_req.fingerprintName = name;
        add_password_req.startDate = stime + ""; // 时间戳
        add_password_req.endDate = etime + ""; // 时间戳

        doCommRequest(add_password_req, true, true, new DoCommRequestInterface<BaseResponse, String>() {

            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void doStart() {
            }

            @Override
            public void onSuccess(String result) throws Exception {
                T(result);
                view().addResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().addResult(false);
            }
        });
    }
}
