/*
 * Empty model contract for the per-key settings screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting;

public interface IPanelDeviceKeyboardSettingModel {
}
