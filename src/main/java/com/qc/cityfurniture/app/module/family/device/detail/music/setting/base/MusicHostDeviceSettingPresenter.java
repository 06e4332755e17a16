/*
 * Specializes the shared device-detail presenter for the music host setting screen, reporting
 * MusicDeviceBean as the device class type with a plain BaseModel.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

import framework.mvp1.base.f.BaseModel;

public class MusicHostDeviceSettingPresenter extends DeviceDetailBasePresenter<IMusicHostDeviceSettingView, BaseModel, MusicDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return MusicDeviceBean.class;
    }
}
