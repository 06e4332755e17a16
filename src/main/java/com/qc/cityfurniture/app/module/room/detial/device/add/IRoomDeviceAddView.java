/*
 * Callbacks through which the presenter hands its screen the loaded room device list and the
 * outcome of an edit.
 */
package com.qc.cityfurniture.app.module.room.detial.device.add;

import com.qc.cityfurniture.app.module.room.detial.device.bean.RoomDeviceListBean;

import framework.mvp1.base.f.BaseView;

public interface IRoomDeviceAddView extends BaseView {

    void getDataResult(RoomDeviceListBean roomDeviceListBean);

    void editResult(boolean isSuccess);

}
