/*
 * Asks the server to reach the lock through its gateway by lockId, reads the "date" field from the
 * JSON in the response's datas, and hands it to the view's setDate. doorLockDeviceBean must
 * already be set by the activity's doBusiness, or reading lockId fails.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockDeviceTimeInfoPresenter extends BasePresent<IDoorLockDeviceTimeInfoView, BaseModel> {
    DoorLockDeviceBean doorLockDeviceBean;


    public void setDateByGw() {
        REQ_Factory.POST_DOORLOCK_SETDATE_BYGW_REQ req = new REQ_Factory.POST_DOORLOCK_SETDATE_BYGW_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {

                // datas is parsed as a JSON object, and only its "date" string is kept for
                // onSuccess.
                return JSONObject.parseObject(baseResponse.datas).getString("date");

            }

            @Override
            public void onSuccess(String json) throws Exception {
                view().setDate(json);

            }

            // Errors are dropped: no message is shown and the time text stays as it was.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
