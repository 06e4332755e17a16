/*
 * Presenter for the battery screen. It works on the lock bean that the activity stores in
 * doorLockDeviceBean. updateBatteryInfo sends the bean's current level to the server and passes
 * the reply message to T. getBatteryByGW asks the server for a gateway reading and returns the raw
 * string to the view, which writes it into the bean and then calls updateBatteryInfo.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockDeviceBatteryInfoPresenter extends BasePresent<IDoorLockDeviceBatteryInfoView, BaseModel> {

    /**
     * Set by the activity in doBusiness before either request method can run.
     */
    DoorLockDeviceBean doorLockDeviceBean;

    public void updateBatteryInfo() {
        if (doorLockDeviceBean == null) return;
        REQ_Factory.POST_UPDATE_DOORLOCK_BATTERYINFO_REQ req = new REQ_Factory.POST_UPDATE_DOORLOCK_BATTERYINFO_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        // The value is read through getElectricQuantity, so callers store the new reading in the
        // bean first.
        req.electricQuantity = doorLockDeviceBean.getElectricQuantity();
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {
                return baseResponse.msg;
            }

            @Override
            public void onSuccess(String data) throws Exception {
                T(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void getBatteryByGW() {
        REQ_Factory.GET_DOORLOCK_ELECT_BYGW_REQ req = new REQ_Factory.GET_DOORLOCK_ELECT_BYGW_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse baseResponse) {
                // fastjson's getString returns null when the electricQuantity key is absent; that
                // null reaches getBatteryGwResult, which ignores it.
                JSONObject data = JSONObject.parseObject(baseResponse.datas);
                return data.getString("electricQuantity");
            }

            @Override
            public void onSuccess(String data) throws Exception {
                view().getBatteryGwResult(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
