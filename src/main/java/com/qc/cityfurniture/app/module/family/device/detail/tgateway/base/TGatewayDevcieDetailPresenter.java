/*
 * Gateway detail presenter whose loading logic and the user_deviceid and deviceBean fields come
 * from DeviceDetailBasePresenter; it only supplies TGatewayBean.class through getDeviceClassType
 * for the base to use.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.base;

import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class TGatewayDevcieDetailPresenter extends
        DeviceDetailBasePresenter<ITGatewayDevcieDetailView, ITGatewayDevcieDetailModel, TGatewayBean> {
  @Override
  public Class getDeviceClassType() {
    return TGatewayBean.class;
  }
}
