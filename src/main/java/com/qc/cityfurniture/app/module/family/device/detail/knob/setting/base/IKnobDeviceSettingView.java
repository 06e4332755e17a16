/*
 * View contract for the knob settings screen. It fixes the base device-detail view's bean type to
 * KnobDeviceBean and adds no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IKnobDeviceSettingView extends IDeviceDetailBaseView<KnobDeviceBean> {
}
