/*
 * View contract for the panel scene screen, reusing the generic device-detail contract with
 * PanelDeviceBean as its data.
 */
package com.qc.cityfurniture.app.module.scene.create.device.paneltype.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDevicePanelTypeView extends IDeviceDetailBaseView<PanelDeviceBean> {
}
