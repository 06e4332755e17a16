/*
 * Declares no methods. It only fills the model type slot in the knob detail screen's MVP generics.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.base;

public interface IKnobDeviceDetailModel {

}
