/*
 * View contract for the settings screen, binding the base device-detail view to
 * LightControlDeviceBean data.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ILightControlDeviceSettingView extends IDeviceDetailBaseView<LightControlDeviceBean> {

}
