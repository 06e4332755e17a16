/*
 * Specializes the shared device detail presenter for door sensors, tying it to this screen's view
 * and model interfaces and to DoorSensorDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class DoorSensorDeviceDetailPresenter extends DeviceDetailBasePresenter<IDoorSensorDeviceDetailView, IDoorSensorDeviceDetailModel, DoorSensorDeviceBean> {

        @Override
        public Class getDeviceClassType() {
            return DoorSensorDeviceBean.class;
        }
    
    }
