/*
 * Declares the view contract for the red panel settings screen, typing the base detail-view
 * callbacks to RedPanelDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IRedPanelDeviceSettingView extends IDeviceDetailBaseView<RedPanelDeviceBean> {
}
