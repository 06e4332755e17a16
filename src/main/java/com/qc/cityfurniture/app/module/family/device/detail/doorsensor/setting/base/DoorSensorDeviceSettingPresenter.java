/*
 * Reuses the base device-detail presenter for door sensors. Its only addition is supplying
 * DoorSensorDeviceBean.class as the device bean type.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class DoorSensorDeviceSettingPresenter extends DeviceDetailBasePresenter<
        IDoorSensorDeviceSettingView,IDoorSensorDeviceSettingModel, DoorSensorDeviceBean>{

    @Override
    public Class getDeviceClassType() {
        return DoorSensorDeviceBean.class;
    }
}
