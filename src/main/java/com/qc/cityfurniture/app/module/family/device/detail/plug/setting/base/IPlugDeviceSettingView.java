/*
 * View contract for the plug settings screen, typed so that detail results arrive as
 * PlugDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IPlugDeviceSettingView extends IDeviceDetailBaseView<PlugDeviceBean> {


}
