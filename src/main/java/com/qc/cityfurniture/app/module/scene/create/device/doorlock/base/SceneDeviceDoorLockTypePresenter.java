/*
 * Loads one door lock's details for the scene screen and hands them to its view. getDoorLockDetail
 * sends a request for the inherited user_deviceid and maps the response data to a
 * DoorLockDeviceBean. It stores that bean in the inherited deviceBean field and then calls
 * getDataResult, or passes null on error.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorlock.base;

import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class SceneDeviceDoorLockTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceDoorLockTypeView, BaseModel, DoorLockDeviceBean> {

    /**
     * Condition or Task; the activity sets it before the request, and it is read when the result
     * arrives.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    @Override
    public Class getDeviceClassType() {
        return DoorLockDeviceBean.class;
    }

    public void getDoorLockDetail() {
        doCommRequest(new REQ_Factory.GET_USER_DOORLOCK_DEVICEDETAIL_DATA_REQ(user_deviceid), true, false, new BasePresent.DoCommRequestInterface<BaseResponse, DoorLockDeviceBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public DoorLockDeviceBean doMap(BaseResponse data) {
                // getDeviceClassType tells fromJSONAuto which bean class to build from data.datas.
                return (DoorLockDeviceBean) FDeviceBean.fromJSONAuto(data.datas, getDeviceClassType());
            }

            @Override
            public void onSuccess(DoorLockDeviceBean deviceBean) throws Exception {
                // Stored before the view is notified, because the activity's next-step handler
                // reads presenter.deviceBean.
                SceneDeviceDoorLockTypePresenter.this.deviceBean = deviceBean;
                view().getDataResult(deviceBean);
            }

            @Override
            public void onError(Throwable throwable) {
                view().getDataResult(null);
            }
        });
    }
}
