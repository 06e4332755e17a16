/*
 * Empty type that fills the model slot of the gateway selection MVP generics.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.select;

public interface IAddDeviceSelectGatewayModel {
}
