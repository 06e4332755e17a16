/*
 * Callback through which the presenter hands a gateway battery reading, as a string, to the
 * screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockDeviceBatteryInfoView extends BaseView {

    void getBatteryGwResult(String data);
}
