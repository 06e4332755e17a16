/*
 * Callback through which the presenter delivers a page of gateways. isRefresh chooses replace over
 * append, and null marks a failed request.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockGwListView extends BaseView {
    public void getDataResult(boolean isRefresh, List<DoorLockGateWayBean> result);
}
