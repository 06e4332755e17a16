/*
 * Presenter for the device info screen with no logic of its own; all of its behaviour comes from
 * BasePresent.
 */
package com.qc.cityfurniture.app.module.family.device.info;

import framework.mvp1.base.f.BasePresent;

public class DeviceInfoPresenter extends BasePresent<IDeviceInfoView,IDeviceInfoModel> {


}
