/*
 * Presenter for the switch settings screen; its behaviour comes from DeviceDetailBasePresenter,
 * and this class only supplies the bean type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class ReaSwitchDeviceSettingPresenter extends DeviceDetailBasePresenter<IReaSwitchDeviceSettingView, IReaSwitchDeviceSettingModel, ReaSwtichDeviceBean> {

    /**
     * Tells the base presenter which bean class belongs to this device type.
     */
    @Override
    public Class getDeviceClassType() {
        return ReaSwtichDeviceBean.class;
    }
}
