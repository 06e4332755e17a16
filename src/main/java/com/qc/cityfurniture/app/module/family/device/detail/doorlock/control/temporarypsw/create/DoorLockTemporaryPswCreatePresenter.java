/*
 * Turns the lock's JSON reply to a temporary-password request into a server upload and reports
 * success to the view. It shares addBean with the activity: the activity fills the bean before the
 * MQTT request, and this class adds the server key id and the password after the upload.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean.AddTemporaryPswBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockTemporaryPswCreatePresenter extends BasePresent<IDoorLockTemporaryPswCreateView, BaseModel> {


    /**
     * Set by the activity in doBusiness; null until then.
     */
    public AddTemporaryPswBean addBean;


    /**
     * 上传临时密码数据到服务端
     */
    public void uploadTempPsw(String orginMessage) {
        REQ_Factory.POST_DOORLOCK_DEVICE_CREATE_TEMPORARYKEY_REQ req = new REQ_Factory.POST_DOORLOCK_DEVICE_CREATE_TEMPORARYKEY_REQ();
        JSONObject obj = JSONObject.parseObject(orginMessage);

        // Every field comes from the lock's message except the name, which is the user's choice;
        // start_time joins enableDate and enableTime with a space.
        req.sn = obj.getString("sn");
        req.name = addBean.uname;
        req.start_time = obj.getString("enableDate") + " " + obj.getString("enableTime");
        req.expire_time = obj.getString("duration");
        req.password = obj.getString("value");
        req.use_num = obj.getString("count");
        req.key_id = obj.getString("keyId");

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse t) {
                return t;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                try {
                    // A missing or unparsable datas body is ignored, yet uploadResult(true) still
                    // runs, so the detail screen can open with whatever dk_id the bean already
                    // held.
                    JSONObject data = JSONObject.parseObject(response.datas);
                    addBean.dk_id_fromserver = data.getString("dk_id");
                    addBean.psw = req.password;
                } catch (Exception e) {
                }
                view().uploadResult(true);
            }

            // Errors are not passed to the view, so no navigation happens.
            @Override
            public void onError(Throwable e) {
            }
        });
    }


}
