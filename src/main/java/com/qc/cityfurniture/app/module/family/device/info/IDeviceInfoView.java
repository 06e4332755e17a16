/*
 * View contract for the device info screen, adding nothing beyond BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.info;

import framework.mvp1.base.f.BaseView;

public interface IDeviceInfoView extends BaseView {


}
