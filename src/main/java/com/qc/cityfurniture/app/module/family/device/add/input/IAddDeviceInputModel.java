/*
 * Empty model contract for the input screen, declaring no methods.
 */
package com.qc.cityfurniture.app.module.family.device.add.input;

public interface IAddDeviceInputModel{

}
