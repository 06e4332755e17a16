/*
 * Model contract for the lamp holder settings screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base;

public interface ILampHolderDeviceSettingModel {
}
