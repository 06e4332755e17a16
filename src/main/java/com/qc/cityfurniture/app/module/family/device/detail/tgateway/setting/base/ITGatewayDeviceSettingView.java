/*
 * View contract for the gateway settings screen; every callback comes from IDeviceDetailBaseView,
 * typed to TGatewayBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ITGatewayDeviceSettingView extends IDeviceDetailBaseView<TGatewayBean> {

}
