/*
 * Callback carrying the locks found near a gateway. The activity treats null as leaving its
 * cleared list unchanged.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IGatewayNearLockView extends BaseView {
    public void getResult(List<DoorLockDeviceBean> finds);
}
