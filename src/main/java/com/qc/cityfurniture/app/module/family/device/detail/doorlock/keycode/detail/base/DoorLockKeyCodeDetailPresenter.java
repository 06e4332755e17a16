/*
 * Sends delete and edit requests for one keyboard passcode of a door lock and reports each outcome
 * to the view. Callers must set keyBean first, and for editKey also doorLockDeviceBean. Each
 * request is built from those beans and passed to doCommRequest, whose callback maps the response
 * to its msg text. After a successful edit, the in-memory keyBean is updated so the screen can
 * show the new name or passcode without reloading.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class DoorLockKeyCodeDetailPresenter extends BasePresent<IDoorLockKeyCodeDetailView, BaseModel>{

    public DoorLockDeviceBean doorLockDeviceBean;

    public DoorLockKeyCodeBean keyBean;

    /**
     * Deletes the passcode identified by keyBean's lockId and keyboardPwdId, forwarding deleteType
     * unchanged. When keyBean is unset it returns without sending anything or reporting any
     * result.
     */
    public void deleteKey(String deleteType){
        if(keyBean == null)return;
        REQ_Factory.POST_DOORLOCK_DELETE_KEYCODE_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_KEYCODE_REQ();
        req.lockId = keyBean.lockId;
        req.keyboardPwdId = keyBean.keyboardPwdId;
        req.deleteType = deleteType;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void onSuccess(String s) throws Exception {
                T(s);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                view().deleteResult(false);
            }
        });
    }

    /**
     * A null name or psw is sent as an empty string, and the date and changeType fields are always
     * sent empty, so this request touches only name and passcode. Unlike deleteKey, the lock id
     * comes from doorLockDeviceBean.
     */
    public void editKey(final String name, final String psw){

        REQ_Factory.POST_DOORLOCK_EDIT_KEYCODE_REQ req = new REQ_Factory.POST_DOORLOCK_EDIT_KEYCODE_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.keyboardPwdId = keyBean.keyboardPwdId;
        req.newKeyboardPwd = psw == null?"":psw;
        req.keyboardPwdName = name == null?"":name;
        req.startDate = "";
        req.endDate = "";
        req.changeType = "";

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void onSuccess(String s) throws Exception {
                T("修改成功");
                // Each non-empty value is written back to keyBean and reported on its own, so
                // editing both fires both reNameResult and changePwdResult.
                if(!ToolUtils.isNull(name)){
                    keyBean.keyboardPwdName = name;
                    view().reNameResult(true);
                }
                if(!ToolUtils.isNull(psw)){
                    keyBean.keyboardPwd = psw;
                    view().changePwdResult(true);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

}
