/*
 * Presenter for the music device detail screen, reusing the shared device-detail presenter with a
 * plain BaseModel.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

import framework.mvp1.base.f.BaseModel;

public class MusicDeivceDetailPresenter extends DeviceDetailBasePresenter<IMusicDeivceDetailView, BaseModel, MusicDeviceBean> {

    /**
     * Returns the bean class the base presenter works with for this device type.
     */
    @Override
    public Class getDeviceClassType() {
        return MusicDeviceBean.class;
    }

}
