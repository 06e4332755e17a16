/*
 * Holds the AddKeyBean that the expiry screen reads from its intent and fills with duration and
 * start time before passing it on.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.expiry;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockSetKeyCodeExpriyPresenter extends BasePresent<IDoorLockSetKeyCodeExpriyView, BaseModel> {

    public AddKeyBean addKeyBean;

}
