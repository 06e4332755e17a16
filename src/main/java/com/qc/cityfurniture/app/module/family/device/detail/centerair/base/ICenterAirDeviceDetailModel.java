/*
 * Empty interface supplied as the model type argument of CenterAirDeviceDetailPresenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.base;

public interface ICenterAirDeviceDetailModel {

}
