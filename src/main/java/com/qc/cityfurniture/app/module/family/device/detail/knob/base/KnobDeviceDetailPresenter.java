/*
 * Reuses the shared device-detail presenter and, through getDeviceClassType, tells it to use
 * KnobDeviceBean as the device class for the knob screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class KnobDeviceDetailPresenter extends DeviceDetailBasePresenter<IKnobDeviceDetailView,IKnobDeviceDetailModel, KnobDeviceBean> {
    @Override
    public Class getDeviceClassType() {
        return KnobDeviceBean.class;
    }
}
