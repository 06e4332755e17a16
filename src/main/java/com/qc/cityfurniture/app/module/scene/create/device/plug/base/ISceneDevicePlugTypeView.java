/*
 * Declares the view contract for the scene plug screen, reusing the device-detail view callbacks
 * typed to PlugDeviceBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.plug.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDevicePlugTypeView extends IDeviceDetailBaseView<PlugDeviceBean> {
}
