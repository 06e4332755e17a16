/*
 * Specializes the shared device-detail presenter for the OPCL curtain screen, reporting
 * OpclCurtainDeviceBean as the device class type; the activity reads and writes its user_deviceid
 * and deviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

/**
 * 描述 OPCL窗帘详情
 */
public class OCCurtainDeviceDetailPresenter extends DeviceDetailBasePresenter<IOCCurtainDeviceDetailView,IOCCurtainDeviceDetailModel,OpclCurtainDeviceBean> {


    @Override
    public Class getDeviceClassType() {
        return OpclCurtainDeviceBean.class;
    }
}
