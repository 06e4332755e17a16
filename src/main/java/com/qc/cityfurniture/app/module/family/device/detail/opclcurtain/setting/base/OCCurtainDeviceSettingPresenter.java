/*
 * Reuses the shared device-detail presenter for the curtain settings screen, setting its bean type
 * to OpclCurtainDeviceBean through getDeviceClassType.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

/**
 * 窗帘设备设置
 */

public class OCCurtainDeviceSettingPresenter extends DeviceDetailBasePresenter<IOCCurtainDeviceSettingView, IOCCurtainDeviceSettingModel, OpclCurtainDeviceBean> {


    @Override
    public Class getDeviceClassType() {
        return OpclCurtainDeviceBean.class;
    }


}
