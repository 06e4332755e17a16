/*
 * Empty model type used as the model parameter of the connect presenter and activity.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.base;

public interface IAddDeviceConnectModel {

}
