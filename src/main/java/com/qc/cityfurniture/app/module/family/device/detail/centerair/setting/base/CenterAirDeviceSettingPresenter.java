/*
 * Presenter for the settings screen: all behaviour comes from DeviceDetailBasePresenter, and this
 * class only names CenterAirDeviceBean as the device data class.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class CenterAirDeviceSettingPresenter extends DeviceDetailBasePresenter<ICenterAirDeviceSettingView, ICenterAirDeviceSettingModel, CenterAirDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return CenterAirDeviceBean.class;
    }

}
