/*
 * View contract for the switch settings screen; it adds nothing to the base device-detail view and
 * only fixes its bean type to ReaSwtichDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IReaSwitchDeviceSettingView extends IDeviceDetailBaseView<ReaSwtichDeviceBean> {


    }
