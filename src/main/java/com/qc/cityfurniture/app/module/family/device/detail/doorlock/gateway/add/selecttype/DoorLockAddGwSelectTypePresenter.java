/*
 * Keeps the lock being worked on and supplies the gateway-type list to its view by calling
 * straight back.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddGwSelectTypePresenter extends BasePresent<IDoorLockAddGwSelectTypeView, BaseModel> {

    /**
     * Written by the activity from its launch intent; read when a row is tapped.
     */
    DoorLockDeviceBean doorLockDeviceBean;

    //获取网关类型列表
    public void getDoorGateWayTypeList() {
        // Replies at once on the same thread with null, and the view ignores that argument.
        view().getDataResult(null);
    }
}
