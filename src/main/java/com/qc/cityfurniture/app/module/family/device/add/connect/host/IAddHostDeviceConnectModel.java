/*
 * Empty type that fills the model slot of the MVP generics for host pairing.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.host;

public interface IAddHostDeviceConnectModel {
}
