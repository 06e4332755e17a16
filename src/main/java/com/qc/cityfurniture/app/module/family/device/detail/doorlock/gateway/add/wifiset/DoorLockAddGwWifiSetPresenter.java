/*
 * Performs the three server requests of the gateway-add flow and keeps the state they pass along:
 * the bean from the previous screen, which the responses fill with uid, password and gatewayId,
 * and the gateway's device info. The first two requests parse their payload in doMap and decide
 * success in onSuccess by whether the parsed field is null. All three report to the activity
 * through the view interface, and on a network error they only hide the loading view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.ttlock.bl.sdk.gateway.model.DeviceInfo;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.LoadingUtils;

public class DoorLockAddGwWifiSetPresenter extends BasePresent<IDoorLockAddGwWifiSetView, BaseModel> {
    /**
     * Must be set by the activity before any method here runs, because every request reads it.
     */
    public DoorLockGwAddSulBean sulBean;
    /**
     * Stays null until the initialization check succeeds, and commitDevice refuses to run without
     * it.
     */
    public DeviceInfo deviceInfo;


    /**
     * 获取天天用户相关信息接口
     * <p>
     * 获取天天APP的用户uid和PWD,用于配置网关
     */
    public void getTTUserInfo() {
        REQ_Factory.GET_DOORLOCK_TTUSER_INFO_REQ req = new REQ_Factory.GET_DOORLOCK_TTUSER_INFO_REQ();
        // With no lock bean the request still goes out, carrying an empty lockId.
        req.lockId = sulBean.doorLockDeviceBean == null ? "" : sulBean.doorLockDeviceBean.lockId;
        doCommRequest(req, false, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse response) {
                try {
                    // A parse failure nulls uid, which onSuccess treats as failure; a payload
                    // lacking the key also gives null and fails the same way, but without a toast.
                    sulBean.uid = JSONObject.parseObject(response.datas).getString("uid");
                    sulBean.userPassWord = JSONObject.parseObject(response.datas).getString("userPassWord");
                } catch (Exception e) {
                    sulBean.uid = null;
                    T("获取UID异常");
                }

                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                if (sulBean.uid == null) {
                    view().getTTUserInfo(false);
                    return;
                }
                view().getTTUserInfo(true);
            }

            @Override
            public void onError(Throwable t) {
                // The exception is swallowed because the view may already be gone when the error
                // arrives.
                try {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context());
                } catch (ViewnullException e) {

                }
            }

            @Override
            public void doStart() {

            }
        });
    }

    /**
     * 网关初始化检查接口(配网完成后)
     */
    public void checkIsInit(String gatewayNetMac, DeviceInfo deviceInfo) {
        REQ_Factory.POST_DOORLOCK_CHECK_GATEWAY_ISINIT_REQ req = new REQ_Factory.POST_DOORLOCK_CHECK_GATEWAY_ISINIT_REQ();
        req.lockId = sulBean.doorLockDeviceBean == null ? "" : sulBean.doorLockDeviceBean.lockId;
        req.gatewayNetMac = gatewayNetMac;
        doCommRequest(req, false, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse response) {
                try {
                    sulBean.gatewayId = JSONObject.parseObject(response.datas).getString("gatewayId");
                } catch (Exception e) {
                    sulBean.gatewayId = null;
                    T("网关检查初始化异常");
                }

                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                if (sulBean.gatewayId == null) {
                    view().initResult(false);
                    return;
                }
                // deviceInfo is stored only after the server returned a gatewayId, so on this path
                // commitDevice gets both values or neither.
                DoorLockAddGwWifiSetPresenter.this.deviceInfo = deviceInfo;
                view().initResult(true);
            }

            @Override
            public void onError(Throwable t) {
                try {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context());
                } catch (ViewnullException e) {

                }
            }

            @Override
            public void doStart() {

            }
        });
    }


    /**
     * 设备添加接口
     */
    public void commitDevice() {
        // Guards against a call made without a successful initialization check; loading is hidden
        // here because no request follows.
        if (deviceInfo == null) {
            T("网关获取信息失败");
            try {
                LoadingUtils.getLoadingUtils().hideLoadingView(context());
            } catch (ViewnullException e) {

            }
            return;
        }
        REQ_Factory.POST_DOORLOCK_ADD_GATEWAY_REQ req = new REQ_Factory.POST_DOORLOCK_ADD_GATEWAY_REQ();
        req.lockId = sulBean.doorLockDeviceBean == null ? "" : sulBean.doorLockDeviceBean.lockId;
        req.gatewayId = sulBean.gatewayId;
        req.modelNum = deviceInfo.modelNum;
        req.hardwareRevision = deviceInfo.hardwareRevision;
        req.firmwareRevision = deviceInfo.firmwareRevision;
        req.networkName = sulBean.wifiSSID;
        // The timestamp is milliseconds since the epoch, sent as a decimal string.
        req.date = "" + System.currentTimeMillis();
        doCommRequest(req, false, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                // Any successful response counts as added, and the server's message is shown
                // unchanged.
                T(response.msg);
                view().commitResult(true);
            }

            @Override
            public void onError(Throwable t) {
                try {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context());
                } catch (ViewnullException e) {

                }
            }

            @Override
            public void doStart() {

            }
        });
    }


}
