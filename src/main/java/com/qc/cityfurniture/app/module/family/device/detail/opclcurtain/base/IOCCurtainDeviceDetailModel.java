/*
 * Empty model type for the OPCL curtain detail presenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base;

public interface IOCCurtainDeviceDetailModel {

}
