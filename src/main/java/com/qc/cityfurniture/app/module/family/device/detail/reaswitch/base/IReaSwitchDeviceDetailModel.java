/*
 * Marker model contract for the switch detail screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base;

public interface IReaSwitchDeviceDetailModel {
}
