package com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base;

/**
 * @description: 智能插座设置
 */
public interface IPlugDeviceSettingModel {

}
