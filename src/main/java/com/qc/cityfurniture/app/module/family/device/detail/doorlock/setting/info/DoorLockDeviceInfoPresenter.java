/*
 * Holds the bean that DoorLockDeviceInfoAct loads from its Intent; the field is package-private so
 * the activity reads and writes it directly.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockDeviceInfoPresenter extends BasePresent<IDoorLockDeviceInfoView, BaseModel> {
    DoorLockDeviceBean doorLockDeviceBean;
}
