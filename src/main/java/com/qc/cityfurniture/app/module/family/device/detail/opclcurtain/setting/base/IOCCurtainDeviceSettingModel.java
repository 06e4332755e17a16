package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base;

/**
 * 窗帘设备设置
 */

public interface IOCCurtainDeviceSettingModel {


}
