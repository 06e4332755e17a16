/*
 * An empty model contract that fills the model type slot of the MVP base classes.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.host;

public interface IAddHostDeviceSearchModel {

}
