/*
 * Presenter for the light-control detail screen. It only adds getDeviceClassType; deviceBean,
 * user_deviceid and getDeviceDetail, which the activity uses, are inherited from
 * DeviceDetailBasePresenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class LightControlDeviceDetailPresenter extends DeviceDetailBasePresenter<ILightControlDeviceDetailView, ILightControlDeviceDetailModel, LightControlDeviceBean> {

    /**
     * Gives the base presenter the bean class for this device type, matching the generic bean
     * parameter.
     */
    @Override
    public Class getDeviceClassType() {
        return LightControlDeviceBean.class;
    }
}
