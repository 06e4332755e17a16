/*
 * Empty view interface that fixes IDeviceDetailBaseView's bean type to CenterAirDeviceBean for the
 * presenter's view parameter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ICenterAirDeviceDetailView extends IDeviceDetailBaseView<CenterAirDeviceBean> {

}
