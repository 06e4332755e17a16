/*
 * Specializes DeviceDetailBasePresenter with this package's view, model and bean types, and
 * reports CenterAirDeviceBean as the device class.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class CenterAirDeviceDetailPresenter
        extends DeviceDetailBasePresenter<ICenterAirDeviceDetailView, ICenterAirDeviceDetailModel, CenterAirDeviceBean> {

    /**
     * The base presenter receives the bean class through this override.
     */
    @Override
    public Class getDeviceClassType() {
        return CenterAirDeviceBean.class;
    }


}
