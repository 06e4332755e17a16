/*
 * Empty model contract that fills the model slot of the MVP generics.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base;

public interface ICenterAirDeviceSettingModel {
}
