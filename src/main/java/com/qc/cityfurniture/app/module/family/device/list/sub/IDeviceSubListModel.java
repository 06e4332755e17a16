/*
 * Declares no methods; it only fills the model type slot of the MVP base classes.
 */
package com.qc.cityfurniture.app.module.family.device.list.sub;

public interface IDeviceSubListModel
{
}
