/*
 * Supplies RedPanelDeviceBean through getDeviceClassType to the shared detail presenter.
 * user_deviceid, deviceBean and getDeviceDetail, used by the activity, are all inherited from
 * DeviceDetailBasePresenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.base;

import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

import framework.mvp1.base.f.BaseModel;

public class RedPanelDeviceDetailPresenter extends DeviceDetailBasePresenter<IRedPanelDeviceDetailView, BaseModel, RedPanelDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return RedPanelDeviceBean.class;
    }


}
