/*
 * Sends a new validity window for one key fingerprint on one lock to the server as start and end
 * timestamps plus a change type. On success it writes the same timestamps back into the held
 * fingerprint bean, so the caller sees the new window without reloading. doorLockDeviceBean and
 * keyFingerprintBean must be set before editKeyFingerprintEffecttime is called, because the
 * request reads their ids.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.effecttime;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class KeyFingerprintEffectTimeEditPresenter extends BasePresent<IKeyFingerprintEffectTimeEditView, BaseModel> {

    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockKeyFingerprintBean keyFingerprintBean;


    Date startDate, endDate;

    /**
     * 编辑fingerprint关联cycle，（生效时间）
     */
    public void editKeyFingerprintEffecttime(long startDateL, long endDateL, String changeType) {
        REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_REFFECTTIME_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_REFFECTTIME_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.fingerprintId = keyFingerprintBean.fingerprintId;
        // The timestamps go to the server as decimal strings, for example 1700000000000 becomes
        // "1700000000000", the same form later stored in the bean.
        req.startDate = "" + startDateL;
        req.endDate = "" + endDateL;
        req.changeType = changeType;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse res) {
                return res.msg;
            }

            @Override
            public void onSuccess(String s) throws Exception {
                T("修改成功");
                // The bean is changed only after the server confirms, so a failed request leaves
                // the old start and end values in place.
                keyFingerprintBean.startDate = "" + startDateL;
                keyFingerprintBean.endDate = "" + endDateL;
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                // A failure only reports false to the view and shows no toast, unlike success.
                view().editResult(false);
            }

            @Override
            public void doStart() {

            }
        });
    }

}
