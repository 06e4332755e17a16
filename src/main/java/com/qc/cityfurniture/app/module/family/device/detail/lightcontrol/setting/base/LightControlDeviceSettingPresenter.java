/*
 * Presenter for the settings screen; all behaviour comes from the generic device-detail base,
 * specialised to LightControlDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class LightControlDeviceSettingPresenter extends DeviceDetailBasePresenter<ILightControlDeviceSettingView, ILightControlDeviceSettingModel, LightControlDeviceBean> {
    @Override
    public Class getDeviceClassType() {
        return LightControlDeviceBean.class;
    }
}
