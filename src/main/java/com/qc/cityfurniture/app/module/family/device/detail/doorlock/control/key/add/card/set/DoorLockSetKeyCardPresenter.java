/*
 * Presenter for the card screen. It adds nothing to DoorLockSetKeyPresenter, whose addKeyBean,
 * sendActionToHost and addKey the activity uses.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.card.set;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp.DoorLockSetKeyPresenter;

import framework.mvp1.base.f.BaseModel;

public class DoorLockSetKeyCardPresenter extends DoorLockSetKeyPresenter<IDoorLockSetKeyCardView, BaseModel> {
}
