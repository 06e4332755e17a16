/*
 * Empty model contract for this screen's MVP wiring; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.base;

public interface IHostDeviceDetailModel {
}
