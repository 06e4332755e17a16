/*
 * Presenter for the knob settings screen. The shared device-detail base presenter does the work;
 * this class only supplies the bean type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class KnobDeviceSettingPresenter extends DeviceDetailBasePresenter<IKnobDeviceSettingView, IKnobDeviceSettingModel, KnobDeviceBean> {


    @Override
    public Class getDeviceClassType() {
        // This returns KnobDeviceBean as the class the base presenter works with.
        return KnobDeviceBean.class;
    }

}
