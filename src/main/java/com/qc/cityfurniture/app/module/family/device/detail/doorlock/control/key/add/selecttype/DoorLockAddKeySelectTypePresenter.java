/*
 * Holds the chosen key type and device serial for the type-selection screen. It has no logic of
 * its own.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddKeySelectTypePresenter extends BasePresent<IDoorLockAddKeySelectTypeView, BaseModel> {
    public String keyType,deviceSn;
}
