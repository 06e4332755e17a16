/*
 * View contract for the plug detail screen: the shared device-detail view typed to PlugDeviceBean,
 * adding no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IPlugDevcieDetailView extends IDeviceDetailBaseView<PlugDeviceBean> {

}
