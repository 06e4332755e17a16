/*
 * Holds the form state shared with the activity (the device bean, validity type, and start and end
 * dates) and sends a newly added passcode to the server. addKeyCode fills the add-passcode request
 * from the bean's lockId and its own arguments, then sends it through doCommRequest. The outcome
 * goes to the view's addResult; on success the server's msg text is shown first.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.Date;

public class DoorLockAddKeyCodePresenter extends BasePresent<IDoorLockAddKeyCodeView, BaseModel> {

    DoorLockDeviceBean doorLockDeviceBean;

    /**
     * The activity reads and writes these package-private fields directly.
     */
    int codeType;//0 限时（需选择生效与失效时间），其余不限时
    Date startDate;
    Date endDate;


    public void addKeyCode(String keyboardPwdName, String passcode,long start,long end,String addType) {

        REQ_Factory.POST_DOORLOCK_ADD_KEYCODE_REQ req = new REQ_Factory.POST_DOORLOCK_ADD_KEYCODE_REQ();
        req.lockId=doorLockDeviceBean.lockId;
        req.keyboardPwdName=keyboardPwdName;
        req.keyboardPwd=passcode;
        // Times go as decimal millisecond strings, so an untimed code sends "0" for both.
        req.startDate=start+"";
        req.endDate=end+"";
        req.addType=addType;

        doCommRequest(req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse,String>() {
            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void onSuccess(String str) throws Exception {
                T(str);
                view().addResult(true);
            }

            @Override
            public void onError(Throwable e) {
                view().addResult(false);
            }

            @Override
            public void doStart() {
            }
        });
    }


}
