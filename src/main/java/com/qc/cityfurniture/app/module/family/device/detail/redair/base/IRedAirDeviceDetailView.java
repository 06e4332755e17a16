/*
 * Declares the view contract for the detail screen, fixed to RedAirDeviceBean as the type of
 * device data loaded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redair.base;

import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IRedAirDeviceDetailView extends IDeviceDetailBaseView<RedAirDeviceBean> {
}
