/*
 * Empty model contract for the plug detail screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.base;

public interface IPlugDevcieDetailModel{

}
