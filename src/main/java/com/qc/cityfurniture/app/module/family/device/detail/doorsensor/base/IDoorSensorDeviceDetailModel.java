package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base;

	/**
 * Model 接口类
 * */
	public interface IDoorSensorDeviceDetailModel {
		
	}
