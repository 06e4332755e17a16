/*
 * Model contract for the knob settings screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.setting.base;

public interface IKnobDeviceSettingModel {


}
