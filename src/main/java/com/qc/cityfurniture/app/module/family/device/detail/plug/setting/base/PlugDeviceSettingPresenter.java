/*
 * Presenter for the plug settings screen that reuses the shared device-detail logic and names
 * PlugDeviceBean as the class of its device data.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class PlugDeviceSettingPresenter extends DeviceDetailBasePresenter<IPlugDeviceSettingView, IPlugDeviceSettingModel, PlugDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return PlugDeviceBean.class;
    }
}
