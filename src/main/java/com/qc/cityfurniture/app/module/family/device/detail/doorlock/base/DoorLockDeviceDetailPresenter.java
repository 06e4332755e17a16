/*
 * Loads a door lock's details and sends remote unlock requests, using the device id and loaded
 * bean it inherits from its base presenter. getDoorLockDetail maps the response into a
 * DoorLockDeviceBean and answers the view through getDataResult on success, and with null on
 * error; openRemoteUnLock needs that bean for its lockId.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.base;

import com.qc.cityfurniture.app.bean.FDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class DoorLockDeviceDetailPresenter extends DeviceDetailBasePresenter<IDoorLockDeviceDetailView, BaseModel, DoorLockDeviceBean> {

    //查询条件
    public REQ_Factory.GET_DOORLOCK_DEVICE_LOGS_LIST_REQ doorLogListReq;

    public DoorLockDeviceDetailPresenter() {
        // Created once per presenter, so callers find a non-null query object.
        doorLogListReq = new REQ_Factory.GET_DOORLOCK_DEVICE_LOGS_LIST_REQ();
    }

    @Override
    public Class getDeviceClassType() {
        return DoorLockDeviceBean.class;
    }


    public void getDoorLockDetail() {
        doCommRequest(new REQ_Factory.GET_USER_DOORLOCK_DEVICEDETAIL_DATA_REQ(user_deviceid), true, false, new BasePresent.DoCommRequestInterface<BaseResponse, DoorLockDeviceBean>() {
            @Override
            public DoorLockDeviceBean doMap(BaseResponse o) {
                // getDeviceClassType supplies DoorLockDeviceBean.class, so the generic parser
                // builds the lock-specific bean from the response datas.
                return (DoorLockDeviceBean) FDeviceBean.fromJSONAuto(o.datas, getDeviceClassType());
            }

            @Override
            public void onSuccess(DoorLockDeviceBean o) throws Exception {
                view().getDataResult(o);

            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {
                // Null still reaches the view so that its refresh spinner is stopped.
                view().getDataResult(null);
            }
        });

    }

    //远程开锁
    public void openRemoteUnLock(){


        // Without loaded details there is no lockId to send, so nothing happens.
        if (deviceBean == null) {
            return;
        }

        REQ_Factory.POST_LOCK_REMOTE_UNLOCK_REQ req=new REQ_Factory.POST_LOCK_REMOTE_UNLOCK_REQ();
        req.lockId=deviceBean.lockId;
        doCommRequest(req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse o) {
                return o;
            }

            @Override
            public void onSuccess(BaseResponse o) throws Exception {

                T("已开锁");
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }


}
