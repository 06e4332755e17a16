/*
 * Empty model contract for the panel device detail screen; it declares no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.base;

public interface IPanelDeviceDetailModel {
}
