/*
 * Empty model contract for the gateway device settings screen, carrying no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base;

public interface ITGatewayDeviceSettingModel {

}
