/*
 * Callbacks from the room presenter: the room list (null on error) and the add outcome with the
 * new device id.
 */
package com.qc.cityfurniture.app.module.family.device.add.room.select;

import com.qc.cityfurniture.app.module.room.base.bean.FRoomBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IAddDeviceSelectRoomView extends BaseView {

    void getDataResult(List<FRoomBean> list);

    void addResult(boolean isSuccess, String user_device_id);
}
