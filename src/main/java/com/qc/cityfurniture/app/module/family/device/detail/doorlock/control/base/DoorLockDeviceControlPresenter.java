/*
 * Presenter with no behaviour of its own; everything comes from BasePresent.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockDeviceControlPresenter extends BasePresent<IDoorLockDeviceControlView, BaseModel> {
}
