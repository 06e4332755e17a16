package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

	/**
 		* View 接口
 		* */
	public interface IDoorSensorDeviceDetailView extends IDeviceDetailBaseView<DoorSensorDeviceBean> {
		
	}
