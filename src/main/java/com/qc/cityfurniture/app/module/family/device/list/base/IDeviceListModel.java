/*
 * Empty model type that only fills the model slot of the device list screen's generic parameters.
 */
package com.qc.cityfurniture.app.module.family.device.list.base;

public interface IDeviceListModel {
}
