/*
 * Empty model type that only fills the model slot of the device info screen's generic parameters.
 */
package com.qc.cityfurniture.app.module.family.device.info;

public interface IDeviceInfoModel {


}
