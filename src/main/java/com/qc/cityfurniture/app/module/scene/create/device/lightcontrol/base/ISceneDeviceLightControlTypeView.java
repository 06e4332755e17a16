/*
 * Declares the view contract for picking a light-control scene action, taking the device detail
 * bean through the shared device-detail callbacks.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lightcontrol.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceLightControlTypeView extends IDeviceDetailBaseView<LightControlDeviceBean> {
}
