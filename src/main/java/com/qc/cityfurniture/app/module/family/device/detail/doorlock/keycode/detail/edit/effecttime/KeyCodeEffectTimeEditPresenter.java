/*
 * Holds the key and device being edited plus the chosen start and end times, and sends the new
 * validity period to the server once the lock has accepted it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.edit.effecttime;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class KeyCodeEffectTimeEditPresenter
        extends BasePresent<IKeyCodeEffectTimeEditView, BaseModel>
{
    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockKeyCodeBean keyBean;
    /**
     * Package-private so the activity in the same package reads and writes them directly; null
     * means the user has not chosen that time.
     */
    Date startDate;
    Date endDate;

    /**
     * 提交密码有效期的修改
     */
    public void editKeyCode(final long startDateL,final long endDateL,String changeType){

        // Name and passcode are sent empty so this request changes only the period. Times go as
        // decimal millisecond strings; for example, an unset end of 0 is sent as "0".
        REQ_Factory.POST_DOORLOCK_EDIT_KEYCODE_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYCODE_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.keyboardPwdId = keyBean.keyboardPwdId;
        req.newKeyboardPwd = "";
        req.keyboardPwdName = "";
        req.startDate = startDateL+"";
        req.endDate = endDateL+"";
        req.changeType = changeType;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse basePageListResponse) {
                return basePageListResponse.msg;
            }

            @Override
            public void onSuccess(String s) throws Exception {
                T("修改成功");
                // Written back in the same string form before editResult, because editResult posts
                // keyBean in an event and that event must already carry the new times.
                keyBean.startDate = startDateL + "";
                keyBean.endDate = endDateL + "";
                view().editResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                // Reports false, so the activity does not post its event and stays open.
                view().editResult(false);
            }
        });
    }

}
