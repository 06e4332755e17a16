/*
 * Empty marker type that fills the model slot of this screen's MVP generics.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base;

public interface ILightControlDeviceDetailModel {
}
