/*
 * Holds the lock and card beans, plus the start and end dates that the activity edits, and sends a
 * confirmed validity period to the server. The activity calls editKeyCard only after the lock has
 * accepted the period. On success the values are copied into the card bean and the view is told
 * true; on any error it is told false.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.edit.effecttime;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.bean.DoorLockKeyCardBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class KeyCardEffectTimeEditPresenter extends BasePresent<IKeyCardEffectTimeEditView, BaseModel> {
    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockKeyCardBean doorLockKeyCardBean;

    //开始时间,结束时间
    Date startDate, endDate;

    /**
     * 编辑钥匙卡
     */
    public void editKeyCard(long startDateL, long endDateL, String changeType) {
        REQ_Factory.POST_DOORLOCK_EDIT_EFFECTIME_KEYCARD_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_EFFECTIME_KEYCARD_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.cardId = doorLockKeyCardBean.cardId;
        // Millisecond values travel as decimal strings, so a null date arrives as "0".
        req.startDate = "" + startDateL;
        req.endDate = "" + endDateL;
        req.changeType = changeType;
        doCommRequest(req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(String s) throws Exception {
                T("修改成功");
                // The bean is updated only on success, so the event the view then posts carries
                // the new period, while a failed request leaves the old one in place.
                doorLockKeyCardBean.startDate = "" + startDateL;
                doorLockKeyCardBean.endDate = "" + endDateL;
                view().editResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().editResult(false);
            }
        });
    }
}
