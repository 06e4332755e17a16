/*
 * Plug detail presenter that leaves all loading to DeviceDetailBasePresenter and only supplies
 * PlugDeviceBean.class through getDeviceClassType.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class PlugDevcieDetailPresenter extends
        DeviceDetailBasePresenter<IPlugDevcieDetailView, IPlugDevcieDetailModel,
                PlugDeviceBean> {


    /**
     * Tells the base presenter which bean class the plug detail uses.
     */
    @Override
    public Class getDeviceClassType() {
        return PlugDeviceBean.class;
    }
}
