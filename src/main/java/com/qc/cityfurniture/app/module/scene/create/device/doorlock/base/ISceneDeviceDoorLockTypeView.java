/*
 * View contract for the door lock scene screen, reusing the device-detail view callbacks typed to
 * DoorLockDeviceBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorlock.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceDoorLockTypeView extends IDeviceDetailBaseView<DoorLockDeviceBean> {
}
