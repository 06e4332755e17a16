/*
 * Adds only the bean class to the shared device-detail presenter, which supplies the deviceBean,
 * user_deviceid and getDeviceDetail that the activity uses.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class ReaSwitchDeviceDetailPresenter extends DeviceDetailBasePresenter<IReaSwitchDeviceDetailView, IReaSwitchDeviceDetailModel, ReaSwtichDeviceBean> {


	@Override
	public Class getDeviceClassType() {
		return ReaSwtichDeviceBean.class;
	}
}
