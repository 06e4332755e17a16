/*
 * View contract for the settings activity; it adds nothing to IDeviceDetailBaseView and fixes its
 * data type to CenterAirDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ICenterAirDeviceSettingView extends IDeviceDetailBaseView<CenterAirDeviceBean> {
}
