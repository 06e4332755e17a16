/*
 * Empty model interface used to type the search presenter's model parameter.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.base;

public interface IAddDeviceSearchModel {

}
