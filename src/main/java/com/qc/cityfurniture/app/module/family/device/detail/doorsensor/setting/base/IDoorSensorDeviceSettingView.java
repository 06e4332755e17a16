/*
 * View contract for this settings screen. It fixes the base detail view's bean type to
 * DoorSensorDeviceBean and adds no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IDoorSensorDeviceSettingView extends IDeviceDetailBaseView<DoorSensorDeviceBean> {

}
