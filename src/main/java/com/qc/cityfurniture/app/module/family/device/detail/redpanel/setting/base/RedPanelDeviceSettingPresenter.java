/*
 * Presenter for the red panel settings screen. It reuses the shared device-detail base presenter
 * and reports RedPanelDeviceBean as its device bean class.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

import framework.mvp1.base.f.BaseModel;

public class RedPanelDeviceSettingPresenter extends DeviceDetailBasePresenter<IRedPanelDeviceSettingView, BaseModel,RedPanelDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return RedPanelDeviceBean.class;
    }
}
