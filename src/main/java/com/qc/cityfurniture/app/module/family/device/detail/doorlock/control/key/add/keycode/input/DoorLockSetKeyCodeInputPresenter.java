/*
 * Adds nothing to DoorLockSetKeyPresenter, which supplies the addKeyBean, sendActionToHost and
 * addKey used by the code-entry screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.DoorLockSetKeyPresenter;

import framework.mvp1.base.f.BaseModel;

public class DoorLockSetKeyCodeInputPresenter extends DoorLockSetKeyPresenter<IDoorLockSetKeyCodeInputView, BaseModel> {

}
