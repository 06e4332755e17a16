/*
 * View contract for the keyboard list screen, receiving device-detail results typed as
 * PanelDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IPanelKeyBoardView extends IDeviceDetailBaseView<PanelDeviceBean> {
}
