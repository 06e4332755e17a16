/*
 * Binds the shared device-detail view contract to TGatewayBean data and adds no members of its
 * own.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.base;

import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ITGatewayDevcieDetailView extends IDeviceDetailBaseView<TGatewayBean> {
}
