/*
 * Asks the server which locks the given gateway sees near the given lock, and passes the returned
 * rows to the view. The activity sets both public bean fields before calling getDeviceList.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.RES_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

import java.util.List;

public class GatewayNearLockPresenter extends BasePresent<IGatewayNearLockView, BaseModel> {
    public DoorLockDeviceBean doorLockDeviceBean;
    public DoorLockGateWayBean gatewayBean;

    public void getDeviceList() {
        // Without a gateway nothing is sent, and the view only leaves the searching state through
        // its timeout or release.
        if (gatewayBean == null) {
            return;
        }
        // A new request object is built on each call, so no paging or other state carries over
        // between searches.
        REQ_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_REQ req = new REQ_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.gatewayId = gatewayBean.gatewayId;
        doCommRequest(req, false, true, new DoCommRequestInterface<RES_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_RES, List<DoorLockDeviceBean>>() {
            @Override
            public List<DoorLockDeviceBean> doMap(RES_Factory.GET_DOORLOCK_GATEWAY_NEAR_LOCK_RES result) {
                return result.rows;
            }

            @Override
            public void onSuccess(List<DoorLockDeviceBean> datas) throws Exception {
                view().getResult(datas);
            }

            // Failures are ignored and getResult is not called, so the view's one-minute timeout
            // ends that search.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void doStart() {

            }
        });
    }
}
