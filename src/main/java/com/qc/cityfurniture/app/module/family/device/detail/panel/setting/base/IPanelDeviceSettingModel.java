/*
 * Declares no methods; the panel settings activity names it as its model type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base;

public interface IPanelDeviceSettingModel {
}
