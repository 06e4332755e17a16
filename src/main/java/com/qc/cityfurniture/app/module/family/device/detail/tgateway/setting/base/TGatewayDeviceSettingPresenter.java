/*
 * Reports TGatewayBean from getDeviceClassType for the shared device-detail presenter, whose
 * deviceBean and user_deviceid the settings activity reads and writes.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class TGatewayDeviceSettingPresenter
        extends DeviceDetailBasePresenter<ITGatewayDeviceSettingView, ITGatewayDeviceSettingModel, TGatewayBean> {

    @Override
    public Class getDeviceClassType() {
        return TGatewayBean.class;
    }


}
