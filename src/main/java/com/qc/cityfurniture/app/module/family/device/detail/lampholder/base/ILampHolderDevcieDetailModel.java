/*
 * Empty marker interface that fills the model slot for the lamp holder detail screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.base;

public interface ILampHolderDevcieDetailModel {
}
