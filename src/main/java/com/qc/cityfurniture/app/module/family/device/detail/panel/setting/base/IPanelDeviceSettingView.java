/*
 * View contract for the panel settings screen, adding nothing to IDeviceDetailBaseView beyond
 * fixing its data type to PanelDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IPanelDeviceSettingView extends IDeviceDetailBaseView<PanelDeviceBean>{
}
