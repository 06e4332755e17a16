/*
 * Sends the gateway version-check, rename and delete requests to the server. Each request is built
 * from lockId of doorLockDeviceBean and gatewayId of gatewayBean, which the activity must set
 * before any call. Successful results go back to the screen through IDoorLockGwDetailView. On
 * failure, each onError here is empty, so no callback reaches the view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGwUpdateBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.f.BaseView;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockGwDetailPresenter extends BasePresent<IDoorLockGwDetailView, BaseView> {

    public DoorLockGateWayBean gatewayBean;
    public DoorLockDeviceBean doorLockDeviceBean;

    /**
     * The same request serves both modes; the flag is only passed through to checkResult, which
     * decides whether to show the version or offer an upgrade.
     */
    public void checkUpdate(boolean justGetVersion) {
        if (gatewayBean == null) {
            return;
        }
        REQ_Factory.POST_DOORLOCK_GATEWAY_UPDATE_REQ req = new REQ_Factory.POST_DOORLOCK_GATEWAY_UPDATE_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.gatewayId = gatewayBean.gatewayId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, DoorLockGwUpdateBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(DoorLockGwUpdateBean result) throws Exception {
                view().checkResult(justGetVersion, result);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public DoorLockGwUpdateBean doMap(BaseResponse response) {
                // The response's datas are parsed into the update bean; checkResult treats a null
                // result as a failed check.
                return (DoorLockGwUpdateBean) DoorLockGwUpdateBean.fromJSONAuto(response.datas, DoorLockGwUpdateBean.class);
            }
        });
    }

    public void rename(final String name) {
        if (gatewayBean == null) {
            return;
        }
        REQ_Factory.POST_DOORLOCK_GATEWAY_RENAME_REQ req = new REQ_Factory.POST_DOORLOCK_GATEWAY_RENAME_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.gatewayId = gatewayBean.gatewayId;
        req.gatewayName = name;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                T("修改成功");
                // The shared bean is updated before reNameResult, because reNameResult reads the
                // new name from gatewayBean to display it.
                gatewayBean.gatewayName = name;
                view().reNameResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }
        });
    }

    /**
     * Unlike the other two requests, there is no null check here; this relies on doBusiness having
     * closed the screen when either bean is missing.
     */
    public void delete() {
        REQ_Factory.POST_DOORLOCK_GATEWAY_DELETE_REQ req = new REQ_Factory.POST_DOORLOCK_GATEWAY_DELETE_REQ();
        req.lockId = doorLockDeviceBean.lockId;
        req.gatewayId = gatewayBean.gatewayId;

        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                // Only the success path reaches the view, so deleteResult is called only with
                // true.
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }
        });
    }

}
