/*
 * Empty interface that serves as the model type argument of this screen's activity and presenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.setting.base;

public interface IDoorSensorDeviceSettingModel {

}
