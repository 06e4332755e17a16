/*
 * Presenter for the lamp holder settings screen. All behaviour comes from
 * DeviceDetailBasePresenter; it only names LampHolderBean as the device class.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class LampHolderDeviceSettingPresenter extends DeviceDetailBasePresenter<ILampHolderDeviceSettingView, ILampHolderDeviceSettingModel, LampHolderBean> {
    @Override
    public Class getDeviceClassType() {
        return LampHolderBean.class;
    }
}
