/*
 * Empty view contract that binds the shared device-detail view interface to the light-control
 * bean, so detail results arrive typed as that bean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ILightControlDeviceDetailView extends IDeviceDetailBaseView<LightControlDeviceBean> {

}
