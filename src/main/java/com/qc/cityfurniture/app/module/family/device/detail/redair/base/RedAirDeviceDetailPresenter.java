/*
 * Detail presenter for this device type: it reuses DeviceDetailBasePresenter and only supplies
 * RedAirDeviceBean as the device bean class that the base presenter works with.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redair.base;

import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

import framework.mvp1.base.f.BaseModel;

public class RedAirDeviceDetailPresenter extends DeviceDetailBasePresenter<IRedAirDeviceDetailView, BaseModel,RedAirDeviceBean> {


    @Override
    public Class getDeviceClassType() {
        return RedAirDeviceBean.class;
    }
}
