/*
 * Contract through which the select-type presenter delivers the gateway model list to its screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayTypeBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockAddGwSelectTypeView extends BaseView {

    /**
     * Called once for each load request, both for the first load and for each pull-to-refresh.
     */
    void getDataResult(List<DoorLockGateWayTypeBean> list);

}
