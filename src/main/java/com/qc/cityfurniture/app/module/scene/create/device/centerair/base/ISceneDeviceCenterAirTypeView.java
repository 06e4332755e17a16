/*
 * View contract for the CenterAir scene device screen: the device-detail base view fixed to
 * CenterAirDeviceBean, with no methods of its own.
 */
package com.qc.cityfurniture.app.module.scene.create.device.centerair.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceCenterAirTypeView extends IDeviceDetailBaseView<CenterAirDeviceBean> {

}
