/*
 * Presenter for the door lock settings screen, with the bound lock parsed as a DoorLockDeviceBean.
 * It relies on user_deviceid and deviceBean, both inherited from DeviceDetailBasePresenter.
 * getDoorLockDetail loads the lock and passes it to the view's getDataResult. After a successful
 * name, room or setting change, the presenter calls getDoorLockDetail again, so the view always
 * gets fresh data from the server rather than a local edit. Deleting the lock reports to
 * deleteResult, and checkUpdate passes firmware update info to checkResult.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base;

import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceUpdateBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockDeviceSettingPresenter extends DeviceDetailBasePresenter<IDoorLockDeviceSettingView, BaseModel, DoorLockDeviceBean> {

    /**
     * Supplies the concrete bean class; doMap in getDoorLockDetail passes it to
     * FDeviceBean.fromJSONAuto, so the parsed object can be cast to DoorLockDeviceBean.
     */
    @Override
    public Class getDeviceClassType() {
        return DoorLockDeviceBean.class;
    }

    public void getDoorLockDetail() {
        // Unlike the write requests below, this call passes false as its third argument to
        // doCommRequest.
        doCommRequest(new REQ_Factory.GET_USER_DOORLOCK_DEVICEDETAIL_DATA_REQ(user_deviceid), true,
                false, new DoCommRequestInterface<BaseResponse, DoorLockDeviceBean>() {
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public DoorLockDeviceBean doMap(BaseResponse baseResponse) {
                        return (DoorLockDeviceBean) FDeviceBean.fromJSONAuto(baseResponse.datas, getDeviceClassType());
                    }

                    @Override
                    public void onSuccess(DoorLockDeviceBean data) throws Exception {
                        view().getDataResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load reaches the view as null, so getDataResult must handle a
                        // null bean.
                        view().getDataResult(null);
                    }
                });
    }

    /**
     * Reads lockId and user_device_id from deviceBean, so a lock must already be loaded before
     * this is called; the three arguments are sent as given.
     */
    public void editDoorLockInfo(String doorLockName, String roomId, String isHome) {
        REQ_Factory.POST_MODIFY_DOORLOCK_BASEINFO_REQ req = new REQ_Factory.POST_MODIFY_DOORLOCK_BASEINFO_REQ();
        req.lockId = deviceBean.lockId;
        req.user_device_id = deviceBean.user_device_id;
        req.lockAlias = doorLockName;
        req.is_home = isHome;
        req.room_id = roomId;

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
                // On success the lock is reloaded, and the view sees the change through
                // getDataResult.
                getDoorLockDetail();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Maps the arguments as written: settingType goes to type, righrsType to value, and timeValue
     * to changeType.
     */
    public void updateSettingInfo(String settingType, String righrsType, String timeValue) {
        REQ_Factory.POST_UPDATE_DOORLOCK_SETTINGINFO_REQ req = new REQ_Factory.POST_UPDATE_DOORLOCK_SETTINGINFO_REQ();
        req.lockId = deviceBean.lockId;
        req.type = settingType;
        req.value = righrsType;
        req.changeType = timeValue;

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
                getDoorLockDetail();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void deleteLockDevice() {
        REQ_Factory.POST_DOORLOCK_DELETE_REQ req = new REQ_Factory.POST_DOORLOCK_DELETE_REQ();
        req.lockId = deviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                // Passes the server's message from the response to T before the view is told the
                // delete succeeded.
                T(data.msg);
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void checkUpdate() {
        // With no lock loaded yet, this returns without sending a request or calling the view.
        if (deviceBean == null) return;
        REQ_Factory.POST_DOORLOCK_DEVICE_UPDATE_REQ req = new REQ_Factory.POST_DOORLOCK_DEVICE_UPDATE_REQ();
        req.lockId = deviceBean.lockId;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, DoorLockDeviceUpdateBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public DoorLockDeviceUpdateBean doMap(BaseResponse baseResponse) {
                // Parses the response datas into the update bean passed to checkResult.
                return (DoorLockDeviceUpdateBean) DoorLockDeviceUpdateBean.fromJSONAuto(baseResponse.datas, DoorLockDeviceUpdateBean.class);
            }

            @Override
            public void onSuccess(DoorLockDeviceUpdateBean data) throws Exception {
                view().checkResult(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
