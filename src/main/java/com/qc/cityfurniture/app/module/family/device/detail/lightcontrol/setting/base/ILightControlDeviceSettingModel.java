/*
 * Empty model contract that fills the model slot of the settings screen's MVP generic types.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base;

public interface ILightControlDeviceSettingModel {
}
