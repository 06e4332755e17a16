/*
 * Declares the door-sensor scene screen's view contract, fixing the device detail bean type to
 * DoorSensorDeviceBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorsensor.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceDoorsensorTypeView extends IDeviceDetailBaseView<DoorSensorDeviceBean> {
}
