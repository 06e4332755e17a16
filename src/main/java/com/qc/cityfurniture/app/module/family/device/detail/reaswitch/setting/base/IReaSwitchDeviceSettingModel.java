/*
 * Empty model contract for the switch settings screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base;

public interface IReaSwitchDeviceSettingModel {

}
