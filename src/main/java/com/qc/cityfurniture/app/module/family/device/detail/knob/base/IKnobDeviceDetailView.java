/*
 * Ties the shared device-detail view contract to KnobDeviceBean, so detail results reach the knob
 * screen already typed as that bean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IKnobDeviceDetailView extends IDeviceDetailBaseView<KnobDeviceBean> {
}
