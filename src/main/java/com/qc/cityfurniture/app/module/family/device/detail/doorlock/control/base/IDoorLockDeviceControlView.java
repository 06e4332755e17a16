/*
 * Adds no methods to BaseView; it only types the view that DoorLockDeviceControlAct implements.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockDeviceControlView extends BaseView {

}
