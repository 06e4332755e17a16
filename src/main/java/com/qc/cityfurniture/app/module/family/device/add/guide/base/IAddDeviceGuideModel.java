/*
 * Empty model contract for the guide screen, declaring no methods.
 */
package com.qc.cityfurniture.app.module.family.device.add.guide.base;

public interface IAddDeviceGuideModel{

}
