/*
 * Sends the edited validity period and cyclic setting of a door-lock fingerprint to the server,
 * and reports the outcome to its view. The caller must set both beans before editing. On success
 * the fingerprint bean is updated in place, so whoever holds that same object sees the new values.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.cyclic;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class KeyFpCyclicEffectTimeEditPresenter extends BasePresent<IKeyFpCyclicEffectTimeEditView, BaseModel> {
    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockKeyFingerprintBean keyFingerprintBean;

    //生效时间
    Date startDate, endDate;
    Map<String, ValueBean> weekMap = new HashMap<>();
    long stateTimer = -1, endTimer = -1;

    /**
     * Times are epoch milliseconds sent as decimal strings; for example, 0 becomes "0". lockId and
     * fingerprintId are read from the two beans, so neither bean may be null.
     */
    public void editKeyFingerprintEffecttime(final long startDateL, final long endDateL, String cyclicConfig, String changeType) {
        REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_REFFECTTIME_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYFINGEPRINT_REFFECTTIME_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.fingerprintId = keyFingerprintBean.fingerprintId;
        req.startDate = startDateL + "";
        req.endDate = endDateL + "";
        req.changeType = changeType;
        req.cyclicConfig = cyclicConfig;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse value) {
                return value.msg;
            }

            @Override
            public void onSuccess(String msg) throws Exception {
                T("修改成功");
                // The bean changes only after the server accepts the request, so a failed request
                // leaves the old period and cyclic setting intact.
                keyFingerprintBean.startDate = startDateL + "";
                keyFingerprintBean.endDate = endDateL + "";
                keyFingerprintBean.cyclicConfig = req.cyclicConfig;
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only reported to the view as false, and no bean field changes.
                view().editResult(false);
            }

            @Override
            public void doStart() {
            }
        });
    }
}
