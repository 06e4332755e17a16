/*
 * Lets the time presenter hand the gateway's date string back to the activity.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockDeviceTimeInfoView extends BaseView {
    void setDate(String s);
}
