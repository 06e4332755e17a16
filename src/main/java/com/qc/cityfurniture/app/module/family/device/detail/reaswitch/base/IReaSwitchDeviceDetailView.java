/*
 * View contract for the switch detail screen, fixing the base detail view's data type to
 * ReaSwtichDeviceBean so that results arrive already typed.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IReaSwitchDeviceDetailView extends IDeviceDetailBaseView<ReaSwtichDeviceBean> {


}
